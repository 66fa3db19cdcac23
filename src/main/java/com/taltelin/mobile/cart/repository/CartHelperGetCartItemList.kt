/*
 * Binds a store id, a basket type and a modality type, and on invoke returns the cart items that
 * CartHelper's synchronous lookup yields for them.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlin.coroutines.Continuation

// Runs the blocking call inline and returns its result directly; it never suspends.
@Suppress("KotlinFunctionalInterface")
internal class CartHelperGetCartItemList(
    private val helper: CartHelper,
    private val storeId: StoreId?,
    private val basketType: BasketType,
    private val modalityType: ModalityType?
) : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * storeId and modalityType are nullable and forwarded unchanged; scope and completion are
     * ignored.
     */
    override fun invoke(
        scope: Any?,
        completion: Continuation<Any?>
    ): Any? = helper.getCartItemsSynchronous(
        storeId,
        basketType,
        modalityType
    )
}
