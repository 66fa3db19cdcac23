/*
 * Binds a basket type and a modality type, and on invoke returns CartHelper's synchronous cart
 * count for that pair.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its boxed count directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperGetCartCount(
    private val helper: CartHelper,
    private val basketType: BasketType,
    private val modalityType: ModalityType
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Neither argument of invoke is read, so each call queries the helper again.
     */
    override fun invoke(
        scope: Any?,
        completion: Continuation<Any?>
    ): Any? = helper.getCartCountSynchronous(basketType, modalityType)
}
