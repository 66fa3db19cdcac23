package com.taltelin.mobile.cart.ui.cart

import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import com.taltelin.mobile.cart.domain.SoftDeletedCartItem
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.util.app.Optional

/**
 * Cart contract is a mapping to communicate between CartView and Presenter.
 */
interface CartContract {

    /**
     * Things that a view can do
     */
    interface View {

        /**
         * Makes the cart's list of items visible with empty view invisible
         */
        fun showItemsView()

        /**
         * Makes the empty view visible and makes the cart's list of items invisible
         */
        fun showEmptyView()

        /**
         * Show a confirmation dialog for parent view to remove all cart items
         */
        fun showConfirmRemoveAllItems()

        /**
         * Shows the updated item count and the total
         *
         * @param itemCount count of items in the cart
         * @param runningTotal calculated total of the items in the cart
         */
        fun updateBottomBarDetails(itemCount: Int, runningTotal: String)

        /**
         * Enables or disables the ability to checkout
         * @param enable true if checkout should be enabled, false if it should be disabled
         */
        fun enableCheckoutButton(enable: Boolean)

        /**
         * Sets the shopping context
         * @param shoppingContext the current governing shopping context
         */
        fun setShoppingContext(shoppingContext: ShoppingContext)

        /**
         * Updates the list of items in the view
         *
         * @param map items to be displayed
         */
        fun update(map: Map<String, ArrayList<CartItem>>)

        /**
         * Called when an item in the cart has been deleted
         *
         * @param position item position of the item deleted from the cart
         */
        fun onItemDeleted(position: Int)

        /**
         * Called when removing an item has been undone by the user
         *
         * @param softDelete item reference that has been restored
         */
        fun onUndoSoftRemove(softDelete: SoftDeletedCartItem)

        /**
         * Displays the details of the cart item in a view.
         *
         * @param cartItem The cart item to be shown
         */
        fun showCartItemDetails(cartItem: CartItem)

        /**
         * Enables/disables the share button from the view
         *
         * @param show true if we should enable the item, false if we should disable it
         */
        fun enableShare(show: Boolean)

        /**
         * Share the specified cart object contents
         *
         * @param sortOption The value of the sort menu item
         * @param basketId A basket ID that identifies an order
         */
        fun shareCart(sortOption: String, basketId: String)

        /**
         * Set the text for the checkout bar.
         *
         * @param hasLoyaltyCard - Indicates if the user has a loyalty card
         */
        fun setCheckoutButtonText(hasLoyaltyCard: Boolean)

        /**
         * Show a SnackBar to undo the permanently removing of an item from the cart
         *
         * @param softDelete item that is about to be removed permanently from the cart
         */
        fun showSnackBarForRemove(softDelete: SoftDeletedCartItem)

        /**
         * Enables or disables the remove all items menu item
         *
         * @param show true if we should enable the remove all menu item, false if we should disable it
         */
        fun enableRemoveAllItems(show: Boolean)

        /**
         * Enables or disables the sort menu item
         *
         * @param show true if we should enable the sort menu item, false if we should disable it
         */
        fun enableSortAllMenu(show: Boolean)

        /**
         * Show the sort options on UI
         *
         * @param basketId A basket ID that identifies an order
         */
        fun showSortOptions(basketId: String)

        /**
         * Print the cart object contents
         *
         * @param sortOption The value of the sort menu item
         * @param basketId A basket ID that identifies an order
         */
        fun printCart(sortOption: String, basketId: String)
    }

    /**
     * Things that a presenter can do
     */
    interface Presenter {

        /**
         * The basketId associated with the cart.
         */
        fun getBasketId(): String

        /**
         * Attaches the view to the presenter
         *
         * @param view the cart view
         * @param shoppingContext the context of the shopping app
         * @param priceChangeCartViewModel the cart object (if present) that was converted from sync price response for Price Change Dialog
         */
        fun attachView(view: CartContract.View, shoppingContext: ShoppingContext, priceChangeCartViewModel: Optional<PriceChangeCartViewModel>, analyticsPageName: String?, analyticsComponentName: String?)

        /**
         * Displays the whole list of cart items through the view or triggers the view to show the empty view if nothing is on the list
         */
        fun displayCartItems(priceChangeCartViewModel: Optional<PriceChangeCartViewModel>)

        /**
         * Calculates an approximate running total.
         *
         * @param cartItems cart items
         */
        fun calculateRunningTotal(cartItems: List<CartItem>)

        /**
         * Changes the fulfillment of the given cart item
         *
         * @param item the cart item
         */
        fun changeFulfillment(item: CartItem)

        /**
         * Stop removing if user clicks undo button and re-display list
         *
         * @param softDelete item that is soft-deleted from the cart
         */
        fun onUndoSoftRemove(softDelete: SoftDeletedCartItem)

        /**
         * Should be called when the view is destroyed
         */
        fun onViewDestroyed()

        /**
         * Called by the view when the user indicates they would like to share their basket contents
         */
        fun shareCartTapped()

        /**
         * Called by the view when the user indicates they would like print their basket contents
         */
        fun printCartTapped()

        /**
         * Called by the view when the user indicates they would like remove items in cart
         */
        fun removeAllItemsPressed()

        /**
         * Confirms the user's decision to remove all items in the cart
         */
        fun removeAllItemsConfirmed()

        /**
         * Permanently removes an item from the cart
         *
         * @param itemToRemove the item to remove
         * @param adapterPos the position of the item to remove from adapter's dataset
         */
        fun onPermanentRemove(itemToRemove: CartItem?, adapterPos: Int)

        /**
         * Get current menu option visibility
         */
        fun getMenuOptionVisibility(): Boolean

        /**
         * Shows the item details
         *
         * @param cartItem   the cart item to be viewed
         */
        fun cartItemDetailsTapped(cartItem: CartItem)

        /**
         * Called by the view when user tapped sort item in toolbar.
         *
         * Determine available and selected sort option and show them on UI
         */
        fun sortTapped()

        /**
         * Called when the user has indicated they would like to remove an item from their cart before permanently
         * removing it.
         *
         * @param softDelete item to be removed from cart
         * @param cartItems all cart items
         */
        fun onSoftRemoveCartItem(softDelete: SoftDeletedCartItem, cartItems: List<CartItem>)

        /**
         * Called to synchronize cart items with back end
         */
        fun syncCartItems()

        /**
         * Handles a change to a cart item
         *
         * @param item updated cart item
         * @param itemAnalytic analytics data of the item
         * @param cartItems all current items in cart
         * @param adapterPosition the item position for list refresh
         */
        fun onItemChanged(item: CartItem, itemAnalytic: ProductAnalytic, cartItems: List<CartItem>, adapterPosition: Int)

        /**
         * Notifies presenter that the user has selected a different shopping context
         * @param shoppingContext the new shopping context
         */
        fun updateShoppingContext(shoppingContext: ShoppingContext)

        /**
         * Called when a user toggles 'Allow Substitutions'.
         * @param cartItem the substitutions changed item
         */
        fun onAllowSubstitutionsClicked(cartItem: CartItem)

        /**
         * Called when a user edits an items special instructions.
         * @param cartItem the special instructions changed item
         */
        fun onSpecialInstructionsChanged(cartItem: CartItem)
    }
}
