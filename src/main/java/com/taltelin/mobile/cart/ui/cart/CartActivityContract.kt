package com.taltelin.mobile.cart.ui.cart

/**
 * Functions associated with the CartActivity, in order to
 * provide abstraction from the Activity layer and testability
 * to the Presenter Layer.
 */
interface CartActivityContract {

    /**
     * Display the search bar in the cart
     * @param display boolean value
     */
    fun displaySearchBar(display: Boolean)

    /**
     * This function determines whether or not to enable the checkout button
     * @param display boolean value
     */
    fun enableCheckoutButton(display: Boolean)

    /**
     * This function sets the text in the bottom toolbar button, either
     * registering to checkout or proceeding to checkout, depending on
     * the value of hasLoyaltyCard
     * @param hasLoyaltyCard boolean value
     */
    fun setCheckoutButtonText(hasLoyaltyCard: Boolean)

    /**
     * This function sets the item count and sub-total shown in the bottom bar.
     * @param itemCnt int value that represents how many items are in the cart.
     * @param subTotal String that shows the sub-total of all items in the cart.
     */
    fun setBottomBarTotals(itemCnt: Int, subTotal: String)

    /**
     * Shows Popup Dialog to allow the user to continue shopping. Checkout if wanting to
     * proceed to checkout.
     */
    fun displayContinueShoppingDialog()
}
