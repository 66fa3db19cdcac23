/*
 * Drives the fulfillable cart screen. attachView stores the view, shopping context and analytics
 * names and reads the basket id, then asks CartHelper for the cart items through a callback that
 * lands in itemsRetrieved. That method switches between the items and empty layouts, recomputes
 * the bottom-bar totals, applies price-change flags and posts the cart-view analytic once per
 * presenter. Removal has two stages: a soft removal holds one pending item and its adapter
 * position until undo, the next soft removal or view destruction, which commits it through
 * onPermanentRemove. View calls go through the nullable view and are skipped after
 * onViewDestroyed, but CartHelper calls still run.
 */
package com.taltelin.mobile.cart.ui.cart

import com.taltelin.mobile.analytics.events.cart.CartView
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import com.taltelin.mobile.cart.domain.SoftDeletedCartItem
import com.taltelin.mobile.cart.exception.CartActionException
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.cart.repository.CartItemsTask
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.shoppinglist.domain.ItemSource
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.util.app.GUIUtil
import com.taltelin.mobile.util.app.Optional
import javax.inject.Inject

/**
 * Handles the presentation for the Cart view.
 */
open class CartPresenter @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val cartHelper: CartHelper
) : CartContract.Presenter {
    private var view: CartContract.View? = null
    private var shoppingContext: ShoppingContext? = null
    private var basketId: String? = null
    /**
     * Flattened copy of the last non-empty retrieval, used for price-change flags and analytics;
     * an empty retrieval does not reset it.
     */
    private var cartItemList: ArrayList<CartItem>? = null
    /**
     * Tracks which layout was chosen last and is what getMenuOptionVisibility reports.
     */
    private var shouldEnableMenuItems: Boolean = false

    /**
     * At most one item waits for commit at a time; its adapter position is kept in
     * softRemovedAdapterPos for the analytic.
     */
    private var softRemovedItem: CartItem? = null
    private var softRemovedAdapterPos: Int = 0
    private var softRemoveAnalyticPos: Int = 0
    /**
     * Guards postCartViewedAnalytics so it runs once per presenter instance, not on every
     * retrieval.
     */
    private var viewCartAnalyticsPosted = false
    private var analyticsPageName: String? = null
    private var analyticsComponentName: String? = null

    override fun attachView(
        view: CartContract.View,
        shoppingContext: ShoppingContext,
        priceChangeCartViewModel: Optional<PriceChangeCartViewModel>,
        analyticsPageName: String?,
        analyticsComponentName: String?
    ) {
        this.view = view
        this.shoppingContext = shoppingContext
        this.analyticsPageName = analyticsPageName
        this.analyticsComponentName = analyticsComponentName
        // Read once per attach; sort, share, print and getBasketId fall back to an empty string
        // when it is null.
        basketId = cartHelper.getBasketId(BasketType.FULFILLABLE)
        // Runs after the view is stored, because the call goes through the nullable view field.
        determineCheckOutButtonText()
        // shoppingContext was just set from a non-null parameter, so the fetch always starts on
        // attach.
        displayCartItems(priceChangeCartViewModel)
    }

    override fun sortTapped() {
        view?.showSortOptions(basketId ?: "")
    }

    override fun removeAllItemsPressed() {
        view?.showConfirmRemoveAllItems()
    }

    override fun removeAllItemsConfirmed() {
        // The empty layout is shown at once rather than waiting for a new retrieval, and the
        // totals are recomputed from an empty list.
        cartHelper.removeAllCartItems(BasketType.FULFILLABLE)
        setEmptyView()
    }

    open fun determineCheckOutButtonText() {
        view?.setCheckoutButtonText(CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext))
    }

    override fun onViewDestroyed() {
        // Commits any item still waiting under the snackbar before the view goes away, so a
        // removal the user did not undo is not lost.
        removeSoftRemovedItem()
        view = null
    }

    override fun updateShoppingContext(shoppingContext: ShoppingContext) {
        // A context passed while no view is attached is dropped; the next attachView supplies one.
        if (view != null) {
            this.shoppingContext = shoppingContext
        }
    }

    override fun cartItemDetailsTapped(cartItem: CartItem) {
        view?.showCartItemDetails(cartItem)
    }

    override fun shareCartTapped() {
        view?.shareCart(cartHelper.getSortOrder(), basketId ?: "")
    }

    override fun printCartTapped() {
        view?.printCart(cartHelper.getSortOrder(), basketId ?: "")
    }

    override fun calculateRunningTotal(cartItems: List<CartItem>) {
        val cartEstimatedPrice = CartUtils.getCartEstimatedPrice(cartItems)
        val cartQuantity = CartUtils.getCartQuantity(cartItems)
        view?.updateBottomBarDetails(cartQuantity, cartEstimatedPrice)
    }

    /**
     * The analytic records the adapter position, feature "cart" and page "app:shopping:cart". The
     * CartItem is passed to removeFromCart as a Product.
     */
    override fun onPermanentRemove(itemToRemove: CartItem?, adapterPos: Int) {
        itemToRemove?.let {
            val analytic = ProductAnalytic.Builder()
                .withItemPosition(adapterPos)
                .withFeatureName("cart")
                .withBasketId(basketId)
                .withBasketType(BasketType.FULFILLABLE)
                .withItemSource(ItemSource.ItemCatalog.toString())
                .withPageName("app:shopping:cart")
                .build()

            cartHelper.removeFromCart(
                itemToRemove as Product,
                analytic,
                BasketType.FULFILLABLE
            )
        }
        // Pending state is cleared only when the committed item is the pending one, and it is also
        // dropped from cartItemList so later analytics do not count it.
        softRemovedItem?.let {
            if (itemToRemove == it) {
                cartItemList?.remove(it)
                clearSoftRemoved()
            }
        }
    }

    private fun removeSoftRemovedItem() {
        softRemovedItem?.let {
            onPermanentRemove(it, softRemovedAdapterPos)
            clearSoftRemoved()
        }
    }

    private fun clearSoftRemoved() {
        softRemovedAdapterPos = 0
        softRemovedItem = null
    }

    override fun onSoftRemoveCartItem(softDelete: SoftDeletedCartItem, cartItems: List<CartItem>) {
        view?.let {
            // The earlier pending item is committed using its own stored adapter position.
            if (softRemovedItem != null) {
                // Passing softRemovedItem makes the block at 122 clear the old pending state
                // before the new item is stored.
                onPermanentRemove(softRemovedItem, softRemovedAdapterPos)
            }
            softRemovedItem = softDelete.cartItem
            softRemovedAdapterPos = softDelete.adapterPosition
            it.showSnackBarForRemove(softDelete)
            // cartItems is the list with the soft-removed row already taken out, so removing the
            // last row switches to the empty layout.
            if (cartItems.isEmpty()) {
                setEmptyView()
            } else {
                calculateRunningTotal(cartItems)
            }
        }
    }

    open fun setEmptyView() {
        // Pushes totals for an empty list to the bottom bar and disables every menu action and
        // checkout.
        calculateRunningTotal(ArrayList<CartItem>())
        shouldEnableMenuItems = false
        view?.let {
            it.showEmptyView()
            it.enableShare(shouldEnableMenuItems)
            it.enableRemoveAllItems(shouldEnableMenuItems)
            it.enableCheckoutButton(shouldEnableMenuItems)
            it.enableSortAllMenu(shouldEnableMenuItems)
        }
    }

    open fun setItemsToShowView() {
        shouldEnableMenuItems = true
        view?.let {
            it.showItemsView()
            it.enableShare(shouldEnableMenuItems)
            it.enableRemoveAllItems(shouldEnableMenuItems)
            it.enableCheckoutButton(shouldEnableMenuItems)
            it.enableSortAllMenu(shouldEnableMenuItems)
        }
    }

    /**
     * Strips the pending item from a fresh retrieval so a refetch during the undo window does not
     * show it again. The lists in the map are changed in place.
     */
    open fun removePendingItem(map: Map<String, ArrayList<CartItem>>?) {
        softRemovedItem?.let { pendingItem ->
            map?.let { itemsMap ->
                for (list in itemsMap.values) {
                    if (list.contains(pendingItem)) {
                        list.remove(pendingItem)
                    }
                }
            }
        }
    }

    override fun onUndoSoftRemove(softDelete: SoftDeletedCartItem) {
        // Cleared first so that a later commit or view destruction cannot delete the restored
        // item.
        clearSoftRemoved()
        view?.let { cartView ->
            softDelete.cartItem?.let { cartItem ->
                if (cartItem.cartQuantity == 0) {
                    // A row stepped down to zero before removal comes back with quantity 1 instead
                    // of 0.
                    cartItem.cartQuantity = 1
                }
            }
            cartView.onUndoSoftRemove(softDelete)
            // Re-enables the menus, since the soft removal may have switched to the empty layout.
            setItemsToShowView()
        }
    }

    override fun onItemChanged(
        item: CartItem,
        itemAnalytic: ProductAnalytic,
        cartItems: List<CartItem>,
        adapterPosition: Int
    ) {
        view?.let {
            // Quantity zero is handed to the view as a deletion; nothing is sent to CartHelper.
            if (item.cartQuantity == 0) {
                it.onItemDeleted(adapterPosition)
                return
            }

            try {
                // With no shopping context nothing is sent and the totals stay as they were. If
                // addToCart throws, the totals are not recomputed and only the message is shown.
                shoppingContext?.let { context ->
                    cartHelper.addToCart(
                        item as Product,
                        context,
                        itemAnalytic,
                        BasketType.FULFILLABLE
                    )
                    calculateRunningTotal(cartItems)
                }
            } catch (cartActionException: CartActionException) {
                GUIUtil.displayMessage(taltelinContext.applicationContext, cartActionException.errorStringId)
            }
        }
    }

    override fun onAllowSubstitutionsClicked(item: CartItem) {
        cartHelper.updateCartItem(item, BasketType.FULFILLABLE)
    }

    override fun onSpecialInstructionsChanged(item: CartItem) {
        cartHelper.updateCartItem(item, BasketType.FULFILLABLE)
    }

    override fun changeFulfillment(item: CartItem) {
        cartHelper.updateCartItem(item, BasketType.FULFILLABLE)
    }

    override fun getMenuOptionVisibility(): Boolean {
        return shouldEnableMenuItems
    }

    override fun displayCartItems(priceChangeCartViewModel: Optional<PriceChangeCartViewModel>) {
        shoppingContext?.let {
            cartHelper.getCartItems(
                it,
                object : CartItemsTask.Callback {
                    // The anonymous callback forwards to the open itemsRetrieved, so a subclass
                    // can override the handling.
                    override fun itemsRetrieved(map: Map<String, ArrayList<CartItem>>) {
                        this@CartPresenter.itemsRetrieved(map, priceChangeCartViewModel)
                    }
                },
                BasketType.FULFILLABLE
            )
        }
    }

    override fun syncCartItems() {
        cartHelper.startSync()
    }

    override fun getBasketId(): String {
        return basketId ?: ""
    }

    open fun itemsRetrieved(
        map: Map<String, ArrayList<CartItem>>?,
        priceChangeCartViewModel: Optional<PriceChangeCartViewModel>
    ) {
        // When no view is attached, the whole result is dropped, including the analytics step.
        view?.let {
            removePendingItem(map)
            // Example: {"a": [], "b": [x]} counts as non-empty and shows the items layout with x
            // in the totals; an empty map or a null map shows the empty layout.
            if (map != null && map.values.any { list -> list.isNotEmpty() }) {
                setItemsToShowView()
                it.update(map)
                val cartItems = ArrayList<CartItem>()
                for (list in map.values) {
                    cartItems.addAll(list)
                }
                calculateRunningTotal(cartItems)
                // Stored after the totals so the price-change and analytics steps below see this
                // retrieval.
                cartItemList = cartItems
            } else {
                setEmptyView()
            }

            // Runs on both branches; after an empty retrieval it works on the list left by the
            // last non-empty one.
            setItemPriceChangeInfo(priceChangeCartViewModel)

            if (!viewCartAnalyticsPosted) {
                postCartViewedAnalytics()
            }
        }
    }

    open fun setItemPriceChangeInfo(priceChangeCartViewModel: Optional<PriceChangeCartViewModel>) {
        cartItemList?.let {
            // When no price-change model is present, existing isPriceChanged flags are left
            // unchanged, not reset.
            if (priceChangeCartViewModel.isPresent) {
                val priceChange = priceChangeCartViewModel.get()

                it.forEach { item ->
                    item.isPriceChanged = priceChange.isImpactedUpc(item.upc)
                }
            }
        }
    }

    open fun postCartViewedAnalytics() {
        // The flag is set even when cartItemList is null, in which case no event is posted by this
        // presenter.
        viewCartAnalyticsPosted = true

        cartItemList?.let {
            // The component name defaults to "menubar" when none was passed to attachView.
            val view = CartView(
                taltelinContext,
                basketId,
                it,
                analyticsComponentName ?: "menubar",
                analyticsPageName
            )
            view.post()
        }
    }
}
