/*
 * Displays the cart as a swipeable, refreshable list and passes user actions to an injected
 * CartContract.Presenter, which calls back through the CartContract.View methods to push grouped
 * items, totals, menu state and dialogs. The lifecycle order matters: onAttach requires a
 * CartActivityContract host, onCreate injects the presenter and builds the adapter and sync
 * receiver, onViewCreated wires the RecyclerView and starts a cart sync, and onResume registers
 * the receiver and attaches the presenter only when the current shopping context is valid. Sync
 * results arrive by broadcast and either redisplay the items or show an error toast, and both
 * outcomes stop the refresh spinner. The price change model given to build is shared with the
 * adapter and presenter and is cleared in onStop.
 */
package com.taltelin.mobile.cart.ui.cart

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintManager
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v4.view.accessibility.AccessibilityEventCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity
import com.taltelin.mobile.addressmanagement.domain.DeliveryAddress
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences
import com.taltelin.mobile.analytics.events.cart.CartNavigateToStoreLocator
import com.taltelin.mobile.analytics.events.cart.CartRemoveAllItems
import com.taltelin.mobile.analytics.events.cart.CartSync
import com.taltelin.mobile.analytics.events.checkout.CheckoutAllowAllSubstitutesEvent
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.analytics.events.printing.PrintEvent
import com.taltelin.mobile.analyticsmanager.ErrorMessenger
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants
import com.taltelin.mobile.androidjob.jobs.CartSyncJob
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.components.CartSwipeTouchCallback
import com.taltelin.mobile.cart.config.CartComponentProvider
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import com.taltelin.mobile.cart.domain.SoftDeletedCartItem
import com.taltelin.mobile.cart.sort.CartSortActivity
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.checkout.domain.FulfillmentType
import com.taltelin.mobile.checkout.ui.pickupstoreselection.ClickListStoreSelectionActivity
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.printing.DefaultPrintItem
import com.taltelin.mobile.printing.PrintItem
import com.taltelin.mobile.printing.PrintItemAdapter
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity
import com.taltelin.mobile.service.ServiceResult
import com.taltelin.mobile.shoppinglist.domain.ItemSource
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.store.utils.ShoppingContextUtils
import com.taltelin.mobile.util.app.Optional
import com.taltelin.mobile.util.app.StoreUtil

import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap

import javax.inject.Inject

/**
 * The [Fragment] that shows the cart layout.
 *
 */
class CartFragment : AbstractFragment(), SwipeRefreshLayout.OnRefreshListener, CartSwipeTouchCallback.Listener, CartAdapter.AdapterHost, CartContract.View {

    /**
     * Called when attaching the fragment to the context.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Failing here lets every later call through cartActivityHost assume the host contract. A
        // host that does not implement CartActivityContract crashes on attach rather than at some
        // later call.
        if (context !is CartActivityContract) {
            throw RuntimeException("CartFragment's host needs to have the CartActivityHost interface")
        }
        // The host is kept until onDetach clears it, so host calls made after detach are skipped
        // by the safe calls.
        cartActivityHost = context
    }

    /**
     * This is filled by the CartComponentProvider injection in onCreate and must not be read
     * before onCreate runs.
     */
    @Inject
    lateinit var cartPresenter: CartContract.Presenter
    /**
     * Holds the latest undo snackbar so that onRefresh can dismiss it and the accessibility
     * announcement can use its view as the event source.
     */
    private var snackBar: Snackbar? = null
    private var accessibilityManager: AccessibilityManager? = null
    /**
     * Created in onCreate and registered only between onResume and onPause, so sync broadcasts are
     * handled only while the fragment is resumed.
     */
    private var cartSyncReceiver: BroadcastReceiver? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: CartAdapter? = null
    private var cartActivityHost: CartActivityContract? = null
    override fun getAnalyticsFeatureName(): String? = null
    /**
     * Page name for analytics to pass around.
     */
    override fun getAnalyticsPageName(): String? = "app:shopping:cart"
    /**
     * The Shopping Context associated with the Cart.
     */
    private var shoppingContext: ShoppingContext? = null
    /**
     * The remove all items option in the menu bar.
     */
    private var removeAllMenuItem: MenuItem? = null
    /**
     * The sort items option in the menu bar.
     */
    private var sortAllMenuItem: MenuItem? = null

    /**
     * Share menu item; like the other two menu fields, it is kept so the presenter can enable or
     * disable it after the menu has been created.
     */
    private var emailMenuItem: MenuItem? = null
    /**
     * Swipe-to-delete helper built in onViewCreated; reattachSwipeHelper detaches and reattaches
     * it each time the items view is shown.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Set by build before the fragment is added, passed to the adapter in onCreate and to the
     * presenter in onResume, and reset to empty in onStop. Because onStart pushes it to the
     * adapter again, a stop followed by a restart gives the adapter the empty value.
     */
    private var priceChangeCartViewModel: Optional<PriceChangeCartViewModel> = Optional.empty()

    /**
     * Computed once in onCreate. It is true only when the bootstrap home delivery feature is on
     * and the destination store reports the "0E" service. A missing location, destination or store
     * counts as false.
     */
    private var isDeliveryEnabled = false

    /**
     * Read once in onCreate from the ship-to-home feature toggle.
     */
    private var shipToHomeEnabled = false

    /**
     * Called when creating the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below would not be invoked.
        setHasOptionsMenu(true)
        // Injection must come before any presenter use, because the later lifecycle and callback
        // methods all dereference cartPresenter.
        CartComponentProvider.getComponent().inject(this@CartFragment)

        // This initial context is used to build the adapter. onResume replaces it with the current
        // context when that context is valid.
        shoppingContext = taltelinContext.getComponent(StoreManagerComponent::class.java)
                .currentShoppingContext

        // The activity must be attached here. The unchecked cast throws if getSystemService
        // returns null.
        accessibilityManager = activity?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // Delivery feature is enabled in the bootstrap, and the destination store offers the "0E" service
        isDeliveryEnabled = ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.CLICK_LIST_HOME_DELIVERY)
                && (shoppingContext?.location?.getDestination()?.store?.isServiceAvailable("0E") ?: false)
        shipToHomeEnabled = ConfigurationClient.isFeatureToggleEnabled(taltelinContext,
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_SHIP_TO_HOME)

        // The adapter receives the initial shopping context, 35.0 as a BigDecimal, and the price
        // change model set by build. The same 35.0 is formatted into the free shipping dialog
        // text.
        adapter = CartAdapter(taltelinContext, this, shoppingContext, BigDecimal(35.0), priceChangeCartViewModel)
        layoutManager = LinearLayoutManager(context)
        // Every broadcast this receiver gets goes to processSyncReceived, which throws on any
        // action other than the sync-complete action.
        cartSyncReceiver = object : BroadcastReceiver() {
            /**
             * Process intent received from broadcast.
             */
            override fun onReceive(context: Context, intent: Intent) {
                processSyncReceived(intent)
            }
        }
    }

    /**
     * Called when inflating the layout.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, as fragments require. The list and refresh
        // layout inside it are wired in onViewCreated.
        return inflater.inflate(R.layout.cart_layout, container, false)
    }

    /**
     * Called when the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and layout manager were built in onCreate, so a recreated view reuses the
        // same adapter and its data.
        getView()!!.findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        getView()!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        val itemAnimator = DefaultItemAnimator()
        // Turning off change animations means rebinding an updated row does not cross-fade.
        itemAnimator.setSupportsChangeAnimations(false)
        getView()!!.findViewById<RecyclerView>(R.id.recyclerview).itemAnimator = itemAnimator

        // CartSwipeTouchCallback reports swipes back to this fragment through onItemDeleted.
        itemTouchHelper = ItemTouchHelper(CartSwipeTouchCallback(this))
        itemTouchHelper?.attachToRecyclerView(getView()!!.findViewById(R.id.recyclerview))
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(this)
        getView()!!.findViewById<View>(R.id.store_row).setOnClickListener { shoppingContextTapped() }

        // A sync starts each time the view is created. Its result comes back as a broadcast, which
        // is handled once onResume has registered the receiver.
        CartSyncJob.startCartSync()
    }

    override fun onStart() {
        super.onStart()
        // Re-sends the price change model to the adapter on every start. After onStop has cleared
        // it, this sends the empty value.
        adapter?.updatePriceChangeInfo(priceChangeCartViewModel)
    }

    /**
     * Called when the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        // Pairs with the unregister call in onPause.
        CartSyncJob.registerCartSyncReceiver(context, cartSyncReceiver)

        CartSyncJob.schedulePendingCartSync()

        // Picks up the current shopping context on resume.
        val currentShoppingContext = taltelinContext.getComponent(StoreManagerComponent::class.java)
                .currentShoppingContext
        // If the current context is not valid, the presenter is not attached on this resume and
        // the previous shoppingContext is kept.
        if (ShoppingContextUtils.isValid(currentShoppingContext)) {
            shoppingContext = currentShoppingContext
            adapter?.updateStore(currentShoppingContext)
            // Both analytics names come from the arguments bundle written by build, and they are
            // null if the fragment was created another way.
            val analyticsPageName = this.arguments?.getString(EXTRA_ANALYTICS_PAGE_NAME)
            val analyticsComponentName = this.arguments?.getString(EXTRA_ANALYTICS_COMPONENT_NAME)
            // Attaches this view with the current context and the price change model. The
            // presenter then drives the view through the CartContract.View callbacks.
            cartPresenter!!.attachView(this, currentShoppingContext!!, priceChangeCartViewModel, analyticsPageName, analyticsComponentName)
            cartPresenter!!.updateShoppingContext(currentShoppingContext)
            // Refreshes the store row header for the new context.
            setShoppingContext(currentShoppingContext)
        }
        // Runs whether or not the context was valid, so the host adjusts its search bar and
        // checkout button on every resume.
        configureHostView()
    }

    override fun onPause() {
        super.onPause()
        // While paused, sync broadcasts are not delivered here. onResume schedules pending syncs
        // again once the receiver is back.
        CartSyncJob.unregisterCartSyncReceiver(context, cartSyncReceiver)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the model here limits the price change information to one visible session, so a
        // later start shows the cart without it.
        priceChangeCartViewModel = Optional.empty()
    }

    /**
     * Called when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter drop its link to the view before the view is torn down.
        cartPresenter!!.onViewDestroyed()
    }

    /**
     * Called when detaching the fragment to the context.
     */
    override fun onDetach() {
        super.onDetach()
        // Clearing the host makes every later cartActivityHost call a no-op.
        cartActivityHost = null
    }

    /**
     * Called when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called when the fragment creates the options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.cart_menu, menu)
        emailMenuItem = menu?.findItem(R.id.shareCart)
        removeAllMenuItem = menu?.findItem(R.id.cart_remove_all_items)
        sortAllMenuItem = menu?.findItem(R.id.cart_sort_all_items)
        // One presenter flag drives all three menu items, so they are enabled or disabled together
        // when the menu is created.
        val menuIsEnabled = cartPresenter!!.getMenuOptionVisibility()
        enableSortAllMenu(menuIsEnabled)
        enableRemoveAllItems(menuIsEnabled)
        enableShare(menuIsEnabled)
    }

    /**
     * Called when the fragment options menu item is selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cart_remove_all_items -> {
                cartPresenter!!.removeAllItemsPressed()
                return true
            }
            R.id.cart_sort_all_items -> {
                cartPresenter!!.sortTapped()
                return true
            }
            R.id.printCart -> {
                cartPresenter!!.printCartTapped()
                return true
            }
            R.id.refresh -> {
                // Posts the sync analytics event, shows the spinner by hand because this is a menu
                // action rather than a pull gesture, and then asks the presenter to sync.
                CartSync(taltelinContext)
                        .post()
                showRefresh()
                cartPresenter!!.syncCartItems()
                return true
            }
            R.id.shareCart -> {
                cartPresenter!!.shareCartTapped()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Method used to enable/disable the bottom bar and search bar.
     */
    fun configureHostView() {
        //Lets handle the checkout button enable/disable
        val host = cartActivityHost ?: return
        // The search bar is shown whenever a host is attached. This method only ever disables the
        // checkout button and never enables it again.
        host.displaySearchBar(true)
        (adapter?.cartItems ?: return).takeIf { it.isEmpty() }?.apply {
            host.enableCheckoutButton(false)
        }
    }

    /**
     * Called when the swipe refresh layout refreshes.
     */
    override fun onRefresh() {
        // A pending undo snackbar is dismissed before syncing. Its dismiss callback sees a manual
        // dismissal rather than the undo action, so the soft-deleted item is removed permanently.
        if (snackBar != null) {
            snackBar!!.dismiss()
        }
        cartPresenter!!.syncCartItems()
    }

    /**
     * Shows the sort menu option.
     */
    override fun showSortOptions(basketId: String) {
        val context = this.context ?: return
        // The sort screen's result is handled in onActivityResult under SORT_RESULT, which asks
        // the presenter to redisplay the items.
        startActivityForResult(CartSortActivity.buildIntent(context, basketId), SORT_RESULT)
    }

    /**
     * Set the checkout button text.
     */
    override fun setCheckoutButtonText(isLoyaltyCardLinked: Boolean) {
        cartActivityHost?.setCheckoutButtonText(isLoyaltyCardLinked)
    }

    /**
     * Update the items and group them by the channel.
     */
    override fun update(map: Map<String, ArrayList<CartItem>>) {
        // The items view is made visible and the swipe helper reattached before the adapter
        // receives the new groups, and any running spinner is stopped afterwards.
        showItemsView()
        adapter?.updateData(map)
        stopRefresh()
    }

    /**
     * Detaching and then attaching to the same RecyclerView rebinds the helper, which clears any
     * swipe it was still tracking.
     */
    private fun reattachSwipeHelper() {
        if (itemTouchHelper != null) {
            itemTouchHelper!!.attachToRecyclerView(null)
            itemTouchHelper!!.attachToRecyclerView(getView()!!.findViewById(R.id.recyclerview))
        }
    }

    /**
     * Reattach the touch helper and show items view.
     */
    override fun showItemsView() {
        reattachSwipeHelper()
        // The list and the empty view always get opposite visibilities, here and in showEmptyView.
        getView()!!.findViewById<RecyclerView>(R.id.recyclerview)?.visibility = View.VISIBLE
        getView()!!.findViewById<View>(R.id.cart_empty_view)?.visibility = View.GONE
    }

    /**
     * Show the empty view.
     */
    override fun showEmptyView() {
        // The adapter is cleared with an empty map so that rows from an earlier cart are not kept
        // behind the empty view.
        adapter?.updateData(LinkedHashMap())
        getView()!!.findViewById<RecyclerView>(R.id.recyclerview)?.visibility = View.GONE
        getView()!!.findViewById<View>(R.id.cart_empty_view)?.visibility = View.VISIBLE
        // The description is store_content_description formatted with the destination store's
        // street address. It is null when any link in that chain is missing.
        getView()!!.findViewById<View>(R.id.cart_empty_view)?.contentDescription =
                shoppingContext?.location?.getDestination()?.store?.address?.streetAddress
                        ?.run { String.format(getString(R.string.store_content_description), this) }
        stopRefresh()
    }

    /**
     * Stop the refresh.
     */
    private fun stopRefresh() {
        // The safe return covers a missing refresh layout, but getView() itself must be non-null
        // when this runs.
        val swipeRefreshLayout = getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                ?: return
        if (swipeRefreshLayout.isRefreshing) {
            setRefreshing(false)
        }
    }

    /**
     * Start the refresh.
     */
    private fun showRefresh() {
        val swipeRefreshLayout = getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                ?: return
        if (!swipeRefreshLayout.isRefreshing) {
            setRefreshing(true)
        }
    }

    /**
     * Update the bottom bar details, running total/number of items.
     */
    override fun updateBottomBarDetails(runningTotalItems: Int, runningTotal: String) {
        cartActivityHost?.setBottomBarTotals(runningTotalItems, runningTotal)
    }

    /**
     * Builds an HTML body from the adapter's items, with aisle locations when that bootstrap
     * feature is on, and starts the intent made by CartShareIntentFactory. If no app can handle
     * it, a snackbar reports the problem instead.
     */
    override fun shareCart(sortOption: String, basketId: String) {
        val context = this.context ?: return
        try {
            // With no adapter, an empty list is shared.
            val items = adapter?.cartItems ?: ArrayList()
            val htmlBodyIntent = CartUtils
                    .buildHtmlForEmailShare(taltelinContext,
                            items, sortOption, ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext, BootstrapFeatureWrapper.BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID))
            val builder = CartShareIntentFactory(taltelinContext,
                    htmlBodyIntent.toString(),
                    getString(R.string.shopping_list_share_intent_title),
                    CartUtils.getSubjectLine(taltelinContext),
                    basketId,
                    items)
            startActivity(builder.createIntent(context))

        } catch (ae: ActivityNotFoundException) {
            // The error snackbar needs a view to anchor to, so without one the failure passes
            // silently.
            if (view != null) {
                Snackbar.make(view!!, R.string.error_no_sharable_client, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Print the cart items.
     */
    override fun printCart(sortOption: String, basketId: String) {
        val context = this.context
        if (context != null) {
            (context.getSystemService(Context.PRINT_SERVICE) as PrintManager).apply {
                val items = ArrayList<PrintItem>()
                adapter?.let {
                    for (cartItem in it.cartItems) {
                        items.add(DefaultPrintItem(cartItem.title, cartItem.primaryAisleDescription, cartItem.cartQuantity, false))
                    }
                }

                val printJobname = getString(R.string.cart_navigation)
                print(printJobname, PrintItemAdapter(taltelinContext,
                        this@CartFragment.context,
                        printJobname,
                        items), null)

                // The print analytics event is posted as soon as print has been called, whatever
                // the user then does in the print dialog.
                PrintEvent(taltelinContext, "cart", "app:shopping:cart").post()
            }
        } else {
            if (view != null) {
                Snackbar.make(view!!, R.string.error_no_print_client, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Options from the activity, to enable the the email share option.
     */
    override fun enableShare(isVisible: Boolean) {
        emailMenuItem?.isEnabled = isVisible
    }

    /**
     * Options from the activity, to enable the sort all items option.
     */
    override fun enableSortAllMenu(isVisible: Boolean) {
        sortAllMenuItem?.isEnabled = isVisible
    }

    /**
     * Builds the analytic with the position exactly as given. Unlike onItemActionClicked, this
     * position is not adjusted for header rows.
     */
    override fun onCouponAnalyticsAction(cartProduct: CartItem, position: Int, action: CouponAnalyticAction): CouponAnalytics {
        val featureName: String = "cart"
        val pageName: String = "app:shopping:cart"
        val productAnalytic = ProductAnalytic.Builder()
                .withItemPosition(position)
                .withFeatureName(featureName)
                .withBasketId(getBasketId())
                .withBasketType(BasketType.FULFILLABLE)
                .withItemSource(ItemSource.ItemCatalog.toString())
                .build()
        return action.sendAnalyticEvent(position, featureName, cartProduct, productAnalytic, pageName, taltelinContext)
    }

    /**
     * Options from the activity, to enable the remove all items from cart option.
     */
    override fun enableRemoveAllItems(isVisible: Boolean) {
        removeAllMenuItem?.isEnabled = isVisible
    }

    /**
     * Set the store row header for the current [ShoppingContext].
     */
    override fun setShoppingContext(shoppingContext: ShoppingContext) {
        // Contexts that fail ShoppingContextUtils.isValid leave the header unchanged, and so do
        // shipment types other than ELVETRO and HOME_DELIVERY.
        if (ShoppingContextUtils.isValid(shoppingContext)) {
            val shoppingLocation = shoppingContext.location
            val shoppingLocationDetails = shoppingLocation.getDestination()
            if (shoppingContext.shipmentType == FulfillmentType.ELVETRO.toString()) {
                getView()!!.findViewById<TextView>(R.id.store_information_1)?.text = getString(R.string.cart_store_shopping_line)
                getView()!!.findViewById<TextView>(R.id.store_information_2)?.text = shoppingLocationDetails.store.address.streetAddress
                getView()!!.findViewById<TextView>(R.id.store_vanity_name)?.text = StoreUtil.getStoreTitle(shoppingLocationDetails)
                getView()!!.findViewById<TextView>(R.id.store_vanity_name)?.visibility = View.VISIBLE
            } else if (shoppingContext.shipmentType == FulfillmentType.HOME_DELIVERY.toString()) {
                getView()!!.findViewById<TextView>(R.id.store_information_1)?.text = getString(R.string.cart_store_delivery_line)
                // The stored address is looked up by the destination zip code. Its first street
                // line is shown only when an address exists and its zip code matches. Otherwise
                // the zip code itself is shown; for example, a zip with no stored address shows
                // just the zip.
                val previousDeliveryAddresses: DeliveryAddress? = DeliveryAddressPreferences.getPreviousAddress(taltelinContext, shoppingContext.location.destination.zipCode)

                if (previousDeliveryAddresses == null || previousDeliveryAddresses.zipCode != shoppingContext.location.destination.zipCode) {
                    getView()!!.findViewById<TextView>(R.id.store_information_2)?.let {
                        it.text = shoppingContext.location.destination.zipCode
                    }
                } else {
                    getView()!!.findViewById<TextView>(R.id.store_information_2)?.let {
                        // The address is looked up a second time with the same zip code rather
                        // than reusing the value above.
                        it.text = DeliveryAddressPreferences.getPreviousAddress(taltelinContext, shoppingContext.location.destination.zipCode)?.streetAddressLine1

                    }
                }
                // The vanity name is hidden for delivery; the elvetro branch makes it visible
                // again.
                getView()!!.findViewById<TextView>(R.id.store_vanity_name)?.visibility = View.GONE
            }
        }
    }

    /**
     * Show the confirm dialog to remove the items.
     */
    override fun showConfirmRemoveAllItems() {
        // The dialog is not cancelable, so the user must pick confirm or cancel. Cancel passes no
        // listener and only closes the dialog.
        val removeDialogBuilder = AlertDialog.Builder(context)
        removeDialogBuilder.setTitle(R.string.cart_remove_all_title)
        removeDialogBuilder.setMessage(R.string.cart_remove_all_text)
        removeDialogBuilder.setCancelable(false)
        removeDialogBuilder.setPositiveButton(R.string.cart_remove_confirm) { dialog, which ->
            CartRemoveAllItems(taltelinContext, getBasketId(), getAllItems()).post()
            cartPresenter!!.removeAllItemsConfirmed()
        }
        removeDialogBuilder.setNegativeButton(R.string.shopping_list_remove_cancel, null)
        removeDialogBuilder.create().show()
    }

    override fun shoppingContextTapped() {
        // A sync is requested before opening store or address selection, chosen by shipment type.
        // Any other type, or a null context, only syncs.
        cartPresenter!!.syncCartItems()
        when (shoppingContext?.shipmentType) {
            FulfillmentType.ELVETRO.toString() -> {
                CartNavigateToStoreLocator(taltelinContext)
                        .post()
                // The store selection result comes back in onActivityResult under
                // REQUEST_CODE_SELECT_NEW_STORE.
                startActivityForResult(ClickListStoreSelectionActivity.buildIntent(context, true),
                        REQUEST_CODE_SELECT_NEW_STORE)
            }

            FulfillmentType.HOME_DELIVERY.toString() -> {
                StartNavigateEvent(taltelinContext, "delivery address", "cart", "app:shopping:cart").post()
                // Started without a result request, so a changed address reaches the cart only
                // through the shopping context re-read in onResume.
                startActivity(AddressManagementActivity.buildIntentToAddressList(context, false))
            }
        }
    }

    /**
     * Show the item details page for a particular item.
     */
    override fun showItemDetails(cartItem: CartItem, adapterPos: Int) {
        val featureName: String = "cart"
        val productAnalytic = ProductAnalytic.Builder()
                .withItemPosition(adapterPos)
                .withFeatureName(featureName)
                .withBasketId(getBasketId())
                .withBasketType(BasketType.FULFILLABLE)
                .withItemSource(ItemSource.ItemCatalog.toString())
                .build()
        // Returns without launching when the fragment has no activity; the analytic built above is
        // then discarded.
        val context = this.activity ?: return
        ProductDetailFragmentActivity.launchFromCartFlow(context, cartItem.upc, productAnalytic)

    }

    override fun showCartItemDetails(cartItem: CartItem) {}
    override fun onItemActionClicked(item: CartItem, position: Int) {
        val adapter = this.adapter ?: return
        // Send analytics regarding product action.
        val featureName: String = "cart"
        val basketId = getBasketId()
        // Converts the list position to an index among items only, skipping header rows, for the
        // analytic.
        val adapterPosition = adapter.getItemPositionExcludingHeaders(position)
        val productAnalytic = ProductAnalytic.Builder()
                .withItemPosition(adapterPosition)
                .withFeatureName(featureName)
                .withBasketId(basketId)
                .withBasketType(BasketType.FULFILLABLE)
                .withItemSource(analyticsFeatureName)
                .withPageName(analyticsPageName)
                .build()
        val groupedItems = adapter.cartItems
        // The presenter receives the raw list position, not the header-free one.
        cartPresenter!!.onItemChanged(item, productAnalytic, groupedItems, position)
    }

    override fun onItemChangeFulfillment(item: CartItem) {
        cartPresenter!!.changeFulfillment(item)
    }

    /**
     * Notify the presenter that substitutions were toggled for a cart item.
     */
    override fun onAllowSubstitutionsClicked(cartItem: CartItem) {
        cartPresenter!!.onAllowSubstitutionsClicked(cartItem)
    }

    /**
     * Only posts analytics; the presenter is not told about this toggle here.
     */
    override fun allowAllSubstitutionsClicked(isAllowAllSubstitutesChecked: Boolean) {
        CheckoutAllowAllSubstitutesEvent(taltelinContext, isAllowAllSubstitutesChecked, "cart", "app:shopping:cart").post()
    }

    /**
     * Notify the presenter that the special instructions of a cart item changed.
     */
    override fun onSpecialInstructionsTextChanged(cartItem: CartItem) {
        cartPresenter!!.onSpecialInstructionsChanged(cartItem)
    }

    /**
     * Show the dialog for free shipping details.
     */
    override fun showFreeShippingDialog() {
        val fragmentManager = getFragmentManager() ?: return

        // The disclaimer body is formatted with 35.0, the same value given to the adapter in
        // onCreate.
        AlertDialogFragment.alertDialogFragment(
                getString(R.string.sth_disclaimer_button),
                String.format(getString(R.string.sth_disclaimer_body), 35.0)
        )
                .withTitle(getString(R.string.sth_disclaimer_title))
                .build()
                .show(fragmentManager, "AlertDialogWithListener")
    }

    /**
     * Allows the user to checkout.
     */
    override fun enableCheckoutButton(enable: Boolean) {
        cartActivityHost?.enableCheckoutButton(enable)
    }

    /**
     * Fired when swipe left and undo is clicked.
     * Adds the removed item back.
     */
    override fun onUndoSoftRemove(softDelete: SoftDeletedCartItem) {
        val adapter = this.adapter ?: return
        adapter.addItemBack(softDelete)
        // After the item is restored, the running total is recomputed from the adapter's full
        // list.
        cartPresenter!!.calculateRunningTotal(adapter.cartItems)
    }

    /**
     * Called when item swiped to be deleted.
     */
    override fun onItemDeleted(adapterPosition: Int) {
        val adapter = this.adapter ?: return
        // The adapter removes the row at once. The presenter then receives the removed item and
        // the remaining items to handle the soft delete and its undo.
        val cartItem = adapter.removeItem(adapterPosition)
        cartPresenter!!.onSoftRemoveCartItem(cartItem, adapter.cartItems)
    }

    /**
     * Returns an empty list when there is no adapter.
     */
    fun getAllItems(): List<CartItem> {
        return adapter?.cartItems ?: ArrayList(0)
    }

    fun getBasketId(): String {
        // Falls back to an empty string when the presenter returns null.
        return cartPresenter!!.getBasketId() ?: ""
    }

    override fun allowSubstitutionsInfoClicked() {
        AlertDialogFragment.alertDialogFragment(
                getString(R.string.common_ok_got_it), getString(R.string.allow_subs_instructions)
        ).build()
                .show(fragmentManager, "AlertDialogNoListener")
    }

    /**
     * Show the snack bar with message and actions for undo / items soft removed from cart.
     */
    override fun showSnackBarForRemove(softDelete: SoftDeletedCartItem) {
        if (view != null) {
            // Replaces any earlier snackbar reference. Both the undo action and the dismiss
            // callback capture this soft-deleted item.
            snackBar = Snackbar.make(view!!, resources.getText(R.string.cart_undo_remove_snackbar_text), Snackbar.LENGTH_LONG)
            snackBar!!.setActionTextColor(
                    ContextCompat.getColor(context!!, R.color.navigationCircleNotification))
                    .setAction(R.string.cart_undo_delete_snackbar_undo) { cartPresenter.onUndoSoftRemove(softDelete) }
                    .setCallback(object : Snackbar.Callback() {
                        override fun onDismissed(dismissSnackbar: Snackbar?, event: Int) {
                            super.onDismissed(dismissSnackbar, event)
                            // Tapping undo dismisses with DISMISS_EVENT_ACTION and keeps the item.
                            // Any other dismissal, such as a timeout, a swipe or the manual
                            // dismiss in onRefresh, makes the removal permanent at the stored
                            // adapter position.
                            if (event != DISMISS_EVENT_ACTION) {
                                cartPresenter!!.onPermanentRemove(softDelete.cartItem, softDelete.adapterPosition)
                            }
                        }
                    }).show()
            doAccessibilityForSnackBarIfNeeded()
        }
    }

    /**
     * Set the refresh status for the swipe refresh layout.
     */
    private fun setRefreshing(isRefreshing: Boolean) {
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let { it.isRefreshing = isRefreshing }
    }

    /**
     * Set enabled for the swipe refresh layout.
     *
     * @param enable true if swipe should be enabled, false if not
     */
    override fun setRefreshEnabled(enable: Boolean) {
        getView()!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = enable
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only these two request codes are handled here; any other result reaches only the
            // superclass.
            SORT_RESULT -> {
                cartPresenter?.displayCartItems(priceChangeCartViewModel)
                return
            }
            REQUEST_CODE_SELECT_NEW_STORE -> when (resultCode) {
                // Only this result code triggers the rebind, the sync and the optional dialog;
                // other store selection results do nothing.
                RESULT_CODE_NEW_STORE_SELECTED -> {
                    adapter?.notifyDataSetChanged()
                    cartPresenter.syncCartItems()
                    if (CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext)) {
                        cartActivityHost?.displayContinueShoppingDialog()
                    }
                }
            }
        }
    }

    /**
     * Process intent received from broadcast.
     */
    private fun processSyncReceived(intent: Intent) {
        // The receiver expects only the sync-complete action, and any other action throws.
        if (intent.action != "com.taltelin.mobile.shoppinglist.SYNC_COMPLETE") {
            throw IllegalArgumentException(javaClass.getName()
                    + " should only receive intents with the action "
                    + "com.taltelin.mobile.shoppinglist.SYNC_COMPLETE")
        }

        // The cast throws if the service result extra is missing or of another type. Results other
        // than SUCCESS and FAIL are ignored, leaving any spinner running.
        val serviceResult = intent.getSerializableExtra("com.taltelin.mobile.service.SERVICE_RESULT") as ServiceResult
        when (serviceResult) {
            ServiceResult.SUCCESS -> {
                cartPresenter?.displayCartItems(priceChangeCartViewModel)
                // Each successful sync schedules any further pending sync.
                CartSyncJob.schedulePendingCartSync()
                stopRefresh()
            }

            ServiceResult.FAIL -> {
                val errorMessage = intent.getStringExtra("ERROR")
                ErrorMessenger.from(taltelinContext)
                        .showToast(requireContext(),
                                errorMessage,
                                "cart",
                                "app:shopping:cart",
                                ErrorEventConstants.CART)
                stopRefresh()
            }

            else -> {
            }
        }
    }

    /**
     * Announces the snackbar message through the AccessibilityManager when accessibility is enabled.
     */
    private fun doAccessibilityForSnackBarIfNeeded() {
        if (snackBar == null) {
            return
        }

        if (isAccessibilityModeEnabled()) {
            // The announcement repeats the snackbar text and sets the snackbar view as its source,
            // so accessibility services can speak the removal message.
            val event = AccessibilityEvent.obtain(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT))
            event.text.add(resources.getText(R.string.cart_undo_remove_snackbar_text))
            event.isEnabled = true
            event.className = event.javaClass.name
            event.packageName = activity?.packageName
            AccessibilityEventCompat.asRecord(event)?.apply {
                setSource(snackBar!!.view)
            }
            accessibilityManager?.sendAccessibilityEvent(event)
        }
    }

    /**
     * Determine if the accessibility is on.
     *
     * @return true when accessibility is enabled, else false
     */
    private fun isAccessibilityModeEnabled(): Boolean {
        // A missing accessibility manager counts as disabled.
        return accessibilityManager?.isEnabled ?: false
    }

    companion object {
        /**
         * Tag for this fragment.
         */
        val FRAGMENT_TAG = "CartFragment"
        /**
         * Request code for sort.
         */
        private const val SORT_RESULT = 1000
        /**
         * Request and result codes for store selection.
         */
        val REQUEST_CODE_SELECT_NEW_STORE = 1
        /**
         * Compared with the store selection resultCode in onActivityResult.
         */
        val RESULT_CODE_NEW_STORE_SELECTED = 0

        const val EXTRA_ANALYTICS_PAGE_NAME = "EXTRA_ANALYTICS_PAGE_NAME"
        const val EXTRA_ANALYTICS_COMPONENT_NAME = "EXTRA_ANALYTICS_COMPONENT_NAME"

        /**
         * Sets the price change model directly on the instance and stores the two analytics names
         * in the arguments. The model is not in the bundle, so a fragment recreated by the system
         * through its no-argument constructor starts with an empty model, while the analytics
         * names survive.
         */
        fun build(priceChangeCartViewModel: Optional<PriceChangeCartViewModel>,
                  analyticsPageName: String?,
                  analyticsComponentName: String?
        ): CartFragment {
            val fragment = CartFragment()
            fragment.priceChangeCartViewModel = priceChangeCartViewModel

            val args = Bundle()
            args.putString(EXTRA_ANALYTICS_PAGE_NAME, analyticsPageName)
            args.putString(EXTRA_ANALYTICS_COMPONENT_NAME, analyticsComponentName)
            fragment.setArguments(args)
            return fragment
        }
    }
}
