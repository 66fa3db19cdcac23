/*
 * Moves a list of addable items into the cart of the given basket type by running CartHelper's
 * blocking move on Dispatchers.IO.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("BlockingMethodInNonBlockingContext", "BlockingMethodInNonBlockingContext")
suspend fun CartHelper.moveAddableItemListToCart(
    itemsAddableToCart: List<ItemAddableToCart>,
    basketType: BasketType
) = withContext(Dispatchers.IO) {
    // No store or modality is passed, only the list and the basket type.
    moveAddableItemListToCartSynchronous(itemsAddableToCart, basketType)
}
