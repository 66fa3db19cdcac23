package com.taltelin.mobile.recipes.ui.adapters

import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager

/**
 * This interface serves as the entry point for adapters who want to display the ability to add
 * products to their data sets
 */
interface ProductAdapterHost {
    /**
     * Function called when the Add To Cart button is clicked.
     *
     * @param item Object representing product which was clicked.
     * @param position Position of the item in the adapter.
     * @param itemAction The ItemAction which was performed.
     */
    fun actionButtonClicked(item: CartProduct, position: Int, itemAction: ProductManager.ItemAction)

    /**
     * Fired when the user take any kind of action/interaction on the coupon.
     *
     * @param cartProduct Object representing product which was clicked.
     * @param position Position of the item in the adapter.
     * @param action Action of the user with coupon that is triggering analytics.
     */
    fun onCouponAnalyticsAction(cartProduct: CartProduct, position: Int,
        action: CouponAnalyticAction): CouponAnalytics

    /**
     * Shows the Details page associated with the product chosen
     *
     * @param item the CartProduct that includes images, UPC code and other details
     * @param position the position within the parent recyclerview, so we can notify the model
     * to be updated
     */
    fun showItemDetails(item: CartProduct, position: Int)
}
