/*
 * Binds a basket type and a modality type, and on invoke returns CartHelper's synchronous cart
 * items without data for that pair.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its result directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperGetCartItemsWithoutData(
    private val helper: CartHelper,
    private val basketType: BasketType,
    private val modalityType: ModalityType
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * scope and completion are ignored, so the result depends only on the captured pair and the
     * helper's state.
     */
    override fun invoke(scope: Any?, completion: Continuation<Any?>): Any? =
        helper
            .getCartItemsWithoutDataSynchronous(
                basketType,
                modalityType
            )
}
