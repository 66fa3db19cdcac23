/*
 * Binds a UPC list with a basket type, a store id and a modality type, and on invoke returns the
 * cart items that CartHelper's synchronous UPC lookup finds.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its result directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperGetCartItemsByUpc(
    private val helper: CartHelper,
    private val upcList: List<String>,
    private val basketType: BasketType,
    private val storeId: StoreId?,
    private val modalityType: ModalityType?
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * The argument order differs from the constructor, with basketType placed before storeId to
     * match the helper's parameters.
     */
    override fun invoke(
        scope: Any?,
        completion: Continuation<Any?>
    ): Any? = helper.getCartItemsByUpcSynchronous(
        upcList,
        basketType,
        storeId,
        modalityType
    )
}
