/*
 * Refreshes cart products for a store and basket type on Dispatchers.IO, handing the supplied
 * DetachableResultsReceiver to CartHelper's blocking refresh.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.store.model.StoreId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CartHelper.newRefreshCartProducts(
    storeId: StoreId,
    basketType: BasketType,
    resultReceiver: DetachableResultsReceiver
) {
    // Unlike the other wrappers, this function has a block body and returns Unit, so any value
    // from the refresh is discarded.
    withContext(Dispatchers.IO) {
        refreshCartProductsSynchronous(storeId, basketType, resultReceiver)
    }
}
