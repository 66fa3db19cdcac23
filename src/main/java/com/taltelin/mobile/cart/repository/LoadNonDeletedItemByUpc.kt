/*
 * Looks up a cart item by UPC, skipping deleted ones, through CartHelper's blocking call run on
 * Dispatchers.IO.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the item by UPC that is not marked as type deleted
 */
@Suppress("BlockingMethodInNonBlockingContext")
suspend fun CartHelper.loadNonDeletedItemByUpc(
    upc: String,
    basketType: BasketType,
    modalityType: ModalityType
) = withContext(Dispatchers.IO) {
    // No store id is taken here; only the UPC, basket type and modality reach the lookup.
    loadNonDeletedItemByUpcSynchronous(upc, basketType, modalityType)
}
