/*
 * Filters a list of items addable to the cart through CartHelper's blocking call, which runs on
 * Dispatchers.IO so callers suspend instead of block.
 */
package com.taltelin.mobile.cart.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("BlockingMethodInNonBlockingContext", "BlockingMethodInNonBlockingContext")
suspend fun CartHelper.getFilteredItemAddableToCart(itemsAddableToCart: List<ItemAddableToCart>) =
    withContext(Dispatchers.IO) {
        // The input list is passed through as is.
        getFilteredItemAddableToCartSynchronous(itemsAddableToCart)
    }
