package com.taltelin.mobile.purchasehistory.contract

import android.content.DialogInterface

import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.components.mvp.AbstractPresenter
import com.taltelin.mobile.productcatalog.domain.ProductViewModel

/**
 * Contract to manage component interactions of repurchase detail surface.
 */
interface RepurchaseDetailContract {

    /**
     * Presenters take the cart items already split into available, unavailable and weighted lists,
     * with current cart quantities keyed by UPC.
     */
    abstract class Presenter : AbstractPresenter<View>() {

        /**
         * Adds actual add all items to cart, builds required analytics and data problem
         *
         * @param cartItems is list of cart items to add
         * @param unavailableItems is list of unavailable items in account store.
         * @param weightedItems is list of weighted items in order details.
         * @param upcWithCartQuantity is list of quantity of products already existing in cart
         * @param pageName is the name of the page
         * @param receiptInfo is additional receipts info
         */
        abstract fun addAllItemsToCart(
            cartItems: List<CartItem>,
            unavailableItems: List<ProductViewModel>,
            weightedItems: List<ProductViewModel>,
            upcWithCartQuantity: HashMap<String, Int>,
            pageName: String,
            receiptInfo: ReceiptInfo,
            orderId: String? = null
        )
    }

    /**
     * orderId defaults to null, so screens that have no order id can leave it out.
     */
    interface View {
        fun addAllItemsToCart(
            cartItems: List<CartItem>,
            unavailableItems: List<ProductViewModel>,
            weightedItems: List<ProductViewModel>,
            upcWithCartQuantity: HashMap<String, Int>,
            receiptInfo: ReceiptInfo,
            orderId: String? = null
        )
        fun showBottomBar()
        /**
         * The listener is the click handler for the add-all-to-cart action in the bottom bar.
         */
        fun setAddAllToCartListener(listener: DialogInterface.OnClickListener)
        fun enableAddAllToCart()
        /**
         * addedToCartItemsCount is the total quantity added across all items, not the number of
         * distinct items.
         */
        fun loadAddAllToCartAcknowledgeActivity(
            unavailableItems: List<ProductViewModel>,
            weightedItems: List<ProductViewModel>,
            addedToCartItemsCount: Int
        )
    }
}
