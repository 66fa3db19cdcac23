/*
 * Binds a UPC list, a basket type and a modality type, and on invoke returns the cart items that
 * CartHelper's synchronous call reports as excluded from that list.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its result directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperGetCartItemsExcludedFromUpcList(
    private val helper: CartHelper,
    private val upcList: List<String>,
    private val basketType: BasketType,
    private val modalityType: ModalityType
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * No store id takes part here, unlike the by-UPC lookup, and invoke's own arguments go unused.
     */
    override fun invoke(
        scope: Any?,
        completion: Continuation<Any?>
    ): Any? =
        helper.getCartItemsExcludedFromUpcListSynchronous(
            upcList,
            basketType,
            modalityType
        )
}
