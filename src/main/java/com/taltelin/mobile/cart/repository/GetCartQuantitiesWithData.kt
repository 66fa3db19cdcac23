/*
 * Runs CartHelper's blocking cart-quantity lookup on Dispatchers.IO so a coroutine can wait for it
 * without blocking its own thread. The suspend function then returns whatever the synchronous call
 * returns.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gets the quantity of items in the cart
 *
 * @param storeId user's selected store id
 * @param [BasketType] user's selected cart type
 * @param modalityType type of user's selected mode of fulfillment - [ModalityType]
 */
@Suppress("BlockingMethodInNonBlockingContext", "BlockingMethodInNonBlockingContext")
suspend fun CartHelper.getCartQuantitiesWithData(
    storeId: StoreId,
    basketType: BasketType,
    modalityType: ModalityType
) = withContext(Dispatchers.IO) {
    // The arguments are passed through unchanged and in the same order, and the function's return
    // type is inferred from this call.
    getCartQuantitiesWithDataSynchronous(storeId, basketType, modalityType)
}
