/*
 * Builds the list of cart items whose prices changed at checkout, pairs each one with its price
 * delta, and can also refresh or trim the cart. The checkout's price changes drive the flow: their
 * UPCs select cart items, then each selected item is matched back to its delta. Store, basket type
 * and modality all come from the checkout, so that state must be set before these calls.
 */
package com.taltelin.mobile.checkout.ui.pricechange

import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.checkout.domain.ClickListCheckout
import com.taltelin.mobile.checkout.ui.pricechange.CheckoutPriceChangeViewModel.CheckoutPriceChangeItem
import com.taltelin.mobile.service.DetachableResultsReceiver
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gets cart items and builds list of items and price changes.
 */
class CheckoutPriceChangeManager @Inject constructor(
    private val clickListCheckout: ClickListCheckout,
    private val cartHelper: CartHelper
) {

    /**
     * Build a list of items with updated prices.
     */
    suspend fun getPriceChangeItemsList() = withContext(Dispatchers.IO) {
        // Both steps run on the IO dispatcher because the cart lookup blocks.
        buildPriceChangeItemList(getCartItems())
    }

    /**
     * Refreshes the cart products for the checkout's store and basket type
     */
    suspend fun refreshCartCache(resultReceiver: DetachableResultsReceiver) {
        cartHelper.newRefreshCartProducts(
            clickListCheckout.storeId,
            clickListCheckout.basketType,
            resultReceiver
        )
    }

    /**
     * Removes the indicated item from the cart
     *
     * @param cartItem the item to remove
     */
    suspend fun removeCartItem(cartItem: CartItem) {
        // Removal always targets the fulfillable basket, whatever the checkout's own basket type
        // is.
        cartHelper.removeCartItemFromCart(cartItem, BasketType.FULFILLABLE)
    }

    /**
     * Gets the list of cart items that also appear in the list of price changes
     */
    private fun getCartItems(): List<CartItem> {
        val upcList = ArrayList<String>()
        for (priceChange in clickListCheckout.priceChanges) {
            // Price changes with a null UPC are skipped here, so those items can never appear in
            // the result.
            priceChange.upc?.let { upcList.add(it) }
        }

        return cartHelper.getCartItemsByUpcSynchronous(
            ArrayList(upcList),
            clickListCheckout.basketType,
            clickListCheckout.storeId,
            clickListCheckout.modalityType
        )
    }

    /**
     * Get the price information on the cart items that match the list of price changes
     *
     * @param cartItems the list of cart items that match price changes
     *
     * @return a list of items with their price changes
     */
    private fun buildPriceChangeItemList(cartItems: List<CartItem>): List<CheckoutPriceChangeItem> {
        // Map the upc to price delta
        val priceChanges = clickListCheckout.priceChanges.associate {
            // If two price changes share a UPC, the later one's delta wins, because associate
            // keeps the last pair for a key.
            it.upc to it.priceDelta
        }
        return cartItems.mapNotNull {
            // Cart items with no matching delta are dropped. For example, deltas for UPCs A and B
            // with cart items A and C give only A.
            priceChanges[it.upc]?.let { priceDelta ->
                CheckoutPriceChangeItem(it, priceDelta, it.upc)
            }
        }
    }
}
