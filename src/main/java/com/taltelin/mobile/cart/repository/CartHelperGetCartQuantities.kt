/*
 * Binds a basket type and a modality type, and on invoke returns CartHelper's synchronous cart
 * quantities for that pair.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its boxed quantity directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperGetCartQuantities(
    private val helper: CartHelper,
    private val basketType: BasketType,
    private val modalityType: ModalityType
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Each invocation asks the helper again, and nothing is cached in this object.
     */
    override fun invoke(
        scope: Any?,
        completion: Continuation<Any?>
    ): Any? = helper.getCartQuantitiesSynchronous(basketType, modalityType)
}
