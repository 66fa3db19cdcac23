/*
 * Exposes the combined totals-and-quantities lookup as a suspend function. The blocking CartHelper
 * call runs on Dispatchers.IO, and withContext hands its result back once it finishes.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get the cart totals and quantities
 *
 * @param storeId user's selected store id
 * @param [BasketType] user's selected cart type
 * @param modalityType type of user's selected mode of fulfillment - [ModalityType]
 */
@Suppress("BlockingMethodInNonBlockingContext", "BlockingMethodInNonBlockingContext")
suspend fun CartHelper.getCartTotalsAndQuantities(
    storeId: StoreId,
    basketType: BasketType,
    modalityType: ModalityType
) = withContext(Dispatchers.IO) {
    // Cancelling the caller does not interrupt this blocking call, because withContext only checks
    // for cancellation when the block returns.
    getCartTotalsAndQuantitiesSynchronous(storeId, basketType, modalityType)
}
