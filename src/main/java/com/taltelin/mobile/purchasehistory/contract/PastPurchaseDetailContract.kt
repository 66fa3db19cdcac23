package com.taltelin.mobile.purchasehistory.contract

import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.components.mvp.AbstractPresenter
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.purchasehistory.model.Receipt
import com.taltelin.mobile.purchasehistory.model.ReceiptRequest

/**
 * Contract to manage component interactions of past purchase details surface.
 */
interface PastPurchaseDetailContract {

    interface View {
        fun populateView(receipt: Receipt)

        /**
         * Adds actual add all items to cart, builds required analytics and data problem
         *
         * @param cartItems is list of cart items
         * @param upcWithCartQuantity is list of quantity of products already existing in cart
         */
        fun addAllItemsToCart(
            cartItems: List<CartItem>,
            unavailableItems: List<ProductViewModel>,
            weightedItems:
            List<ProductViewModel>,
            upcWithCartQuantity: HashMap<String, Int>,
            receiptInfo: ReceiptInfo
        )

        fun toggleProgressBar(visible: Boolean)

        fun setAddAllToCartListener()
        fun updateItemInPosition(position: Int)

        fun showErrorMessage()
        fun setUpBottomBar()
        fun enableAddAllToCart()
        /**
         * Argument order differs from the cancelled-order contract: the analytic comes before the
         * position here.
         */
        fun launchPDP(upc: String, productAnalytic: ProductAnalytic, position: Int)
        /**
         * Shown when the product detail page cannot be opened for the tapped item.
         */
        fun showPDPNavigationError()
    }

    /**
     * Call setReceiptRequest and setItemIndexInListOfPastPurchases before setupView so the
     * presenter knows which receipt to load.
     */
    abstract class Presenter : AbstractPresenter<View>() {
        abstract fun setReceiptRequest(receiptRequest: ReceiptRequest)
        abstract fun setupView()
        abstract fun initiateAddAllToCart()
        abstract fun setItemIndexInListOfPastPurchases(itemIndex: Int)
        abstract fun onItemClick(position: Int)
        abstract fun onItemActionClicked(position: Int, itemAction: ProductManager.ItemAction)
        /**
         * Lets the presenter refresh state each time the screen comes back to the foreground.
         */
        abstract fun onResume()
    }
}
