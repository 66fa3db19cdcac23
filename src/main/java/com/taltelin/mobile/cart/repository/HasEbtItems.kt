/*
 * Checks the cart for EBT items by moving CartHelper's blocking lookup onto Dispatchers.IO, so the
 * coroutine suspends while it runs.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks if the cart has any EBT items.
 */
@Suppress("BlockingMethodInNonBlockingContext", "BlockingMethodInNonBlockingContext")
suspend fun CartHelper.hasEbtItems(
    storeId: StoreId,
    basketType: BasketType,
    modalityType: ModalityType
) = withContext(Dispatchers.IO) {
    // The synchronous method spells EBT in capitals, unlike this wrapper's name.
    hasEBTItemsSynchronous(storeId, basketType, modalityType)
}
