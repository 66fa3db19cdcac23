/*
 * Finds the cart entry that matches an EnrichedProduct by running CartHelper's blocking lookup on
 * Dispatchers.IO. The suspend function yields whatever that lookup returns.
 */
package com.taltelin.mobile.cart.repository

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.commons.domains.EnrichedProduct
import com.taltelin.mobile.modality.ModalityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the product from the cart that matches the product passed in.
 * If the item is marked as deleted, then this will return null.
 *
 * @param product The product to find in the cart.
 * @return The [ItemAddableToCart] if it exists, or null
 */
@Suppress(
    "BlockingMethodInNonBlockingContext",
)
suspend fun CartHelper.loadNonDeletedItemFromProduct(
    product: EnrichedProduct,
    basketType: BasketType,
    modalityType: ModalityType
) = withContext(Dispatchers.IO) {
    // The called method's name lacks the FromProduct suffix. The product, basket type and modality
    // are forwarded in the order they are received.
    loadNonDeletedItemSynchronous(product, basketType, modalityType)
}
