package com.taltelin.mobile.purchasehistory.contract

import com.taltelin.mobile.analytics.events.purchasehistory.ReceiptInfo
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.components.mvp.AbstractPresenter
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails

/**
 * Contract to manage component interactions of cancelled item details surface.
 */
interface CancelledOrderDetailContract {

    interface View {
        fun populateView(purchaseDetails: PurchaseDetails)

        /**
         * Adds actual adding of all eligible items to the cart.
         *
         * @param cartItems is cart items which are eligible to add to cart.
         * @param unavailableItems is list of unavailable items in account store.
         * @param weightedItems is list of weighted items in order details.
         * @param upcWithCartQuantity is list of quantity of products already existing in cart
         */
        fun addAllItemsToCart(
            cartItems: ArrayList<CartItem>,
            unavailableItems: ArrayList<ProductViewModel>,
            weightedItems: ArrayList<ProductViewModel>,
            upcWithCartQuantity: HashMap<String, Int>,
            receiptInfo: ReceiptInfo,
            orderId: String
        )

        /**
         * Shows the progress bar when visible is true and hides it otherwise.
         */
        fun toggleProgressBar(visible: Boolean)

        fun setAddAllToCartListener()

        /**
         * Redraws the single row at this list position after its item changes, without rebinding
         * the whole list.
         */
        fun updateItemInPosition(position: Int)

        /**
         * Displays generic error message to screen
         */
        fun showErrorMessage()
        fun setUpBottomBar()
        fun enableAddAllToCart()
        /**
         * The position is the item's row in the list and travels with the product analytics to the
         * product detail page.
         */
        fun launchPDP(upc: String, position: Int, productAnalytic: ProductAnalytic)
    }

    /**
     * Call setItemIndexInListOfCancelledOrder and setSubOrderId before setupView so the presenter
     * knows which order and sub-order to show.
     */
    abstract class Presenter : AbstractPresenter<View>() {
        abstract fun setupView()
        abstract fun initiateAddAllToCart()
        abstract fun setItemIndexInListOfCancelledOrder(itemIndexInListOfCancelledOrders: Int)
        abstract fun onItemClick(position: Int)
        /**
         * The position picks the row the action applies to, and itemAction says what was done to
         * that item.
         */
        abstract fun onItemActionClicked(position: Int, itemAction: ProductManager.ItemAction)
        abstract fun onResume()
        abstract fun setSubOrderId(subOrderId: String)
    }
}
