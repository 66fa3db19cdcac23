/*
 * Adds a past order's available items to the fulfillable cart in one batch, then reports the
 * result to analytics and opens the acknowledgement screen. addAllItemsToCart first caps each
 * item's quantity against what the cart already holds with getQuantityToAdd. It then sorts items
 * into new and already-in-cart products, and launches the cart write on a background dispatcher.
 * Only when the receiver reports success do sendAnalytics and buildAddAllToCartEvent post events
 * and the view open the acknowledgement. The quantities, product lists and counts built in the
 * loop are captured by that callback, so they must be complete before the write is launched.
 */
package com.taltelin.mobile.purchasehistory.presenter

import android.support.annotation.VisibleForTesting

import com.taltelin.mobile.analytics.events.cart.AddAllToCartEvent
import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.purchasehistory.contract.RepurchaseDetailContract
import com.taltelin.mobile.purchasehistory.util.RepurchaseAddAllToCartResultReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Presenter class to contain the logic behind repurchase detail surface.
 *
 */
class RepurchaseDetailPresenter(
    private val taltelinContext: TaltelinContext,
    private val cartHelper: CartHelper
) : RepurchaseDetailContract.Presenter() {

    /**
     * Each CartItem in availableItems is modified in place, so callers should not expect the items
     * to keep their original quantities afterwards.
     */
    override fun addAllItemsToCart(
        availableItems: List<CartItem>,
        unavailableItems: List<ProductViewModel>,
        weightedItems: List<ProductViewModel>,
        upcWithCartQuantity: HashMap<String, Int>,
        pageName: String,
        receiptInfo: ReceiptInfo,
        orderId: String?
    ) {
        val newProducts = ArrayList<Product>()
        val existingProducts = ArrayList<Product>()
        // Sum of the quantities actually added after capping, which the acknowledgement screen
        // receives; for example, items of 2 and 3 with no cap give 5.
        var addedToCartItemsCount = 0
        val addedQuantityByUpc = HashMap<String, Int>()
        availableItems.forEach {
            // A upc missing from upcWithCartQuantity counts as having zero units already in the
            // cart.
            val (quantityToAdd, updatedQuantity) = getQuantityToAdd(it, upcWithCartQuantity[it.upc]
                ?: ZERO_QUANTITY_IN_CART)
            addedToCartItemsCount += quantityToAdd
            addedQuantityByUpc[it.upc] = quantityToAdd
            // The item now carries the resulting cart total rather than the increment, and that
            // total is what is handed to the cart write.
            it.quantity = updatedQuantity
            filterAsNewAndExistingProduct(upcWithCartQuantity, it, existingProducts, newProducts)
        }
        // Index 0 holds the eligible item count and index 1 the unavailable count; weighted items
        // are not counted here.
        val countEligibleIneligibleItems =
            intArrayOf(availableItems.size, unavailableItems.size)
        val addAllToCartReceiver = RepurchaseAddAllToCartResultReceiver(object :
            RepurchaseAddAllToCartResultReceiver.Callback {
            // Analytics are posted before the acknowledgement screen is opened.
            override fun onAddAllToCartSuccess() {
                sendAnalytics(
                    newProducts, existingProducts, pageName, addedQuantityByUpc,
                    countEligibleIneligibleItems, receiptInfo, orderId
                )
                viewOrThrow.loadAddAllToCartAcknowledgeActivity(
                    unavailableItems, weightedItems, addedToCartItemsCount
                )
            }
        })
        // The cart is written off the main thread; the receiver reports back on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            cartHelper.addOrUpdateCartItemsSynchronous(availableItems, addAllToCartReceiver, BasketType.FULFILLABLE)
        }
    }

    /**
     * Returns the quantity to add and the resulting cart quantity, capped at 999.
     */
    private fun getQuantityToAdd(cartItem: CartItem, existingQuantityInCart: Int): Pair<Int, Int> {
        // Example: adding 5 with 997 already in the cart gives 1002, which is over the cap, so the
        // method returns (2, 999).
        val totalQuantity = cartItem.quantity + existingQuantityInCart
        if (totalQuantity > 999) {
            // With 999 already in the cart this returns (0, 999), so nothing is counted as added.
            return Pair(999 - existingQuantityInCart, 999)
        }
        return Pair(cartItem.quantity, totalQuantity)
    }

    private fun filterAsNewAndExistingProduct(
        upcWithCartQuantity: HashMap<String, Int>,
        cartItem: CartItem,
        existingProducts: ArrayList<Product>,
        newProducts: ArrayList<Product>
    ) {
        val quantityInCart = upcWithCartQuantity[cartItem.upc]
        // An absent quantity and a zero quantity both classify the item as a new product.
        if (quantityInCart != null && quantityInCart > ZERO_QUANTITY_IN_CART) {
            existingProducts.add(cartItem)
        } else {
            newProducts.add(cartItem)
        }
    }

    private fun sendAnalytics(
        newProducts: ArrayList<Product>,
        existingProducts: ArrayList<Product>,
        pageName: String,
        addedQuantity: HashMap<String, Int>,
        countEligibleIneligibleItems: IntArray,
        receiptInfo: ReceiptInfo,
        orderId: String?
    ) {
        val addAllToCartInitialEvent: AddAllToCartEvent
        var addAllToCartSecondEvent: AddAllToCartEvent? = null
        // Each event receives the full added-quantity map and the eligible and unavailable counts,
        // not just the entries for its own products.
        val hasNewAndExistingProduct = newProducts.isNotEmpty() && existingProducts.isNotEmpty()
        if (newProducts.isNotEmpty()) {
            addAllToCartInitialEvent =
                buildAddAllToCartEvent(
                    pageName, newProducts,
                    addedQuantity, countEligibleIneligibleItems, true,
                    false,
                    receiptInfo, orderId)
            addAllToCartInitialEvent.post()
        }
        if (existingProducts.isNotEmpty()) {
            // The existing-products event is never marked as initial, and its second-event flag is
            // true only when a new-products event was also posted.
            addAllToCartSecondEvent =
                buildAddAllToCartEvent(
                    pageName, existingProducts,
                    addedQuantity, countEligibleIneligibleItems, false,
                    hasNewAndExistingProduct,
                    receiptInfo, orderId)
            addAllToCartSecondEvent.post()
        }
    }

    @VisibleForTesting
    fun buildAddAllToCartEvent(
        pageName: String,
        newProducts: ArrayList<Product>,
        addedQuantity: HashMap<String, Int>,
        countEligibleIneligibleItems: IntArray,
        isInitialEvent: Boolean,
        sendSecondEvent: Boolean,
        receiptInfo: ReceiptInfo,
        orderId: String?
    ): AddAllToCartEvent {

        // The fulfillable basket id is force-unwrapped, so a null id throws here. The source label
        // is fixed as "order details".
        return AddAllToCartEvent(
            taltelinContext,
            pageName,
            "order details",
            newProducts,
            cartHelper.getBasketId(BasketType.FULFILLABLE)!!,
            addedQuantity,
            false,
            countEligibleIneligibleItems,
            isInitialEvent,
            sendSecondEvent,
            receiptInfo,
            orderId)
    }

    companion object {
        /**
         * Serves both as the default for upcs absent from the cart map and as the threshold for
         * treating a product as already in the cart.
         */
        const val ZERO_QUANTITY_IN_CART = 0
    }
}
