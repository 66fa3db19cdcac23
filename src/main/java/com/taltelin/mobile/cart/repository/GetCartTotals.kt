/*
 * Wraps CartHelper's blocking cart-totals load in a suspend function. It switches to
 * Dispatchers.IO for the call and returns to the caller's context afterwards.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.store.model.StoreId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and returns the totals of the cart
 */
@Suppress("BlockingMethodInNonBlockingContext", "BlockingMethodInNonBlockingContext")
suspend fun CartHelper.getCartTotals(
    storeId: StoreId,
    basketType: BasketType,
    modalityType: ModalityType
) = withContext(Dispatchers.IO) {
    // The value of this last expression becomes the function's result.
    getCartTotalsSynchronous(storeId, basketType, modalityType)
}
