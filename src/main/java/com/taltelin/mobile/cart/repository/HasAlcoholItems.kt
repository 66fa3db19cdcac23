/*
 * Answers whether the cart holds alcoholic items by running CartHelper's blocking check on
 * Dispatchers.IO. The suspend function returns that check's result to the calling coroutine.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks if the cart has any alcoholic beverage items.
 */
@Suppress("BlockingMethodInNonBlockingContext", "BlockingMethodInNonBlockingContext")
suspend fun CartHelper.hasAlcoholItems(
    storeId: StoreId,
    basketType: BasketType,
    modalityType: ModalityType
) = withContext(Dispatchers.IO) {
    // The store, basket type and modality are all forwarded unchanged to the synchronous check.
    hasAlcoholItemsSynchronous(storeId, basketType, modalityType)
}
