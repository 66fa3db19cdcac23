/*
 * Shows one cart tab's items in a swipeable list and reacts to a CartListViewModel that holds the
 * cart data. onCreate reads the tab type from the arguments, starts the view model and registers
 * LiveData observers. Those observers drive the list rows, the loading, empty and loaded layouts,
 * the checkout alert and "did you forget" child fragments, product navigation and the undo
 * snackbar. User actions arrive from the adapter, the swipe callback and the bottom sheets through
 * the overridden listener methods, and are mostly forwarded to the view model. The view model's
 * results come back through the same observers. The scheduled cart sync is stopped when the view
 * is created and scheduled again on pause.
 */
package com.taltelin.mobile.newcart.ui.items

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityEventCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.taltelin.design.extensions.gone
import com.taltelin.design.extensions.visible
import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.DisplayAlertAnalyticsWrapper
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cart.components.CartSwipeTouchCallback
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.cart.ui.cart.CheckoutAlertFragment
import com.taltelin.mobile.checkout.ui.TaltelinToast
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.coupon.list.model.CouponPage
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.ProductCouponAnalyticActionManager
import com.taltelin.mobile.fragments.common.AbstractFragment
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.modality.domain.Modality
import com.taltelin.mobile.newcart.ui.didyouforget.DidYouForgetFragment
import com.taltelin.mobile.newcart.ui.flashsale.FlashSaleBottomSheetFragment
import com.taltelin.mobile.newcart.ui.switchfulfillment.SwitchFulfillmentBottomSheetFragment
import com.taltelin.mobile.newcart.ui.tabs.CartTabType
import com.taltelin.mobile.productcatalog.domain.ProductAnalytic
import com.taltelin.mobile.productcatalog.productdetails.ui.ProductDetailFragmentActivity
import com.taltelin.mobile.shoppinglist.ui.CreateNewShoppingListFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements the swipe, checkout alert, switch fulfillment and adapter host callbacks, so each of
 * those components reports straight back to this fragment.
 */
@Suppress("LongMethod", "TooManyFunctions")
class CartListFragment : AbstractFragment(), CartSwipeTouchCallback.Listener,
    CheckoutAlertFragment.CheckoutAlertCallback,
    SwitchFulfillmentBottomSheetFragment.SwitchFulfillmentListener, CartItemAdapter.CartItemAdapterHost {

    /**
     * Set only in onCreate from the fragment arguments. Everything that reads it, including the
     * lazy adapter, must run after that point.
     */
    private lateinit var cartTabType: CartTabType

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configurationComponent: ConfigurationComponent

    @Inject
    lateinit var lafSelectors: LAFSelectors

    @Inject
    lateinit var displayAlertAnalyticsWrapper: DisplayAlertAnalyticsWrapper

    @Inject
    lateinit var productCouponAnalyticActionManager: ProductCouponAnalyticActionManager

    /**
     * Created in onViewCreated and kept so that the EMPTY state can detach it and attach it again.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Lazy, so it is built on first use, after onCreate has set cartTabType. When the bootstrap
     * feature has no value, the flash sale query falls back to an empty string.
     */
    private val adapterHolder: CartItemAdapter by lazy {
        CartItemAdapter(
            taltelinContext = taltelinContext,
            tabType = cartTabType,
            adapterHost = this,
            hideStoreBasedFeatures = lafSelectors.hideStoreBasedFeatures(),
            fulfillments = lafSelectors.destinationCapabilities(),
            flashSaleQuery = configurationComponent.getBootstrapFeatureValue(
                BootstrapFeatureWrapper.BootstrapFeature.FLASH_SALE_QUERY
            ) ?: ""
        )
    }

    internal val addFragment: CreateNewShoppingListFragment by lazy { CreateNewShoppingListFragment() }

    /**
     * Built on first access from the factory, so viewModelFactory must already be set before
     * onCreate touches this.
     */
    internal val viewModel: CartListViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[CartListViewModel::class.java]
    }

    private var accessibilityManager: AccessibilityManager? = null
    private var snackBar: Snackbar? = null
    /**
     * Collects every undo snackbar once it appears on screen; entries are added from the snackbar
     * callback.
     */
    private var snackBarList = mutableListOf<Snackbar>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null arguments bundle gives a null tab type, which ends in the exception below.
        // Otherwise the stored string is parsed back with valueOf.
        val tabType = arguments?.getString(TAB_TYPE, "")
            ?.let { CartTabType.valueOf(it) }

        if (tabType != null) {
            cartTabType = tabType
            accessibilityManager = activity?.getSystemService(Context.ACCESSIBILITY_SERVICE)
                as AccessibilityManager

            // The view model starts before the observers attach. The observers use this fragment
            // as lifecycle owner, so values are delivered only while it is started, after its view
            // exists.
            viewModel.start(cartTabType)
            setupObservers()
        } else {
            throw IllegalStateException("No tab type passed")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_cart_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The swipe callback reports removed rows back through onItemDeleted.
        itemTouchHelper = ItemTouchHelper(CartSwipeTouchCallback(this))

        requireView().findViewById<RecyclerView>(R.id.cart_items_recycler_view).let {
            it.adapter = adapterHolder
            it.layoutManager = LinearLayoutManager(context)
            itemTouchHelper?.attachToRecyclerView(it)
        }
        viewModel.showDidYouForget()
        // Paired with onPause, which schedules the automatic sync again. The scheduled sync is
        // stopped each time the list view is created.
        viewModel.stopScheduledSync()
    }

    override fun onResume() {
        super.onResume()
        // Passing null clears any items-moved message left from an earlier visit.
        adapterHolder.showItemsMovedMessage(null)
    }

    override fun onPause() {
        super.onPause()
        viewModel.scheduleCartAutomaticSync()
    }

    /**
     * Driven by checkoutAlertLD: true shows the alert fragment, false removes it and hides its
     * container.
     */
    private fun handleCheckoutAlert(showAlert: Boolean) {
        if (showAlert) showCheckoutAlert() else hideCheckoutAlert()
    }

    private fun showCheckoutAlert() {
        // Uses replace rather than add, so repeated true emissions leave a single alert in the
        // container.
        loadFragment(
            R.id.checkout_alert_cart_fragment,
            CheckoutAlertFragment.checkoutAlertBuilder(fromBag = false, isCart = true),
            "CHECKOUT_ALERT_TAG"
        )
        requireView().findViewById<FrameLayout>(R.id.checkout_alert_cart_fragment)
            .visibility = VISIBLE
    }

    private fun loadFragment(@IdRes container: Int, fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().replace(container, fragment, tag).commit()
    }

    private fun hideCheckoutAlert() {
        // Looks the alert up by the same tag used in showCheckoutAlert. If none is attached, only
        // the container is hidden.
        getFragment("CHECKOUT_ALERT_TAG")?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        requireView().findViewById<FrameLayout>(R.id.checkout_alert_cart_fragment)
            .visibility = GONE
    }

    private fun getFragment(tag: String): Fragment? {
        return childFragmentManager.findFragmentByTag(tag)
    }

    /**
     * When the alert closes itself, it goes through the same removal path as a false emission.
     */
    override fun onCheckoutAlertClose() = hideCheckoutAlert()

    private fun handleDidYouForget(modality: Modality?) {
        modality?.run {
            // Checked by tag so that repeated emissions don't rebuild the fragment. An already
            // attached fragment keeps the modality it was built with.
            if (getFragment("DidYouForgetFragment") == null) {
                loadFragment(
                    R.id.did_you_forget_container,
                    DidYouForgetFragment.build(this),
                    "DidYouForgetFragment"
                )
            }

            requireView().findViewById<CardView>(
                R.id.did_you_forget_card
            ).visibility = VISIBLE
            requireView().findViewById<FrameLayout>(
                R.id.did_you_forget_container
            ).visibility = VISIBLE
        } ?: run {
            // A null modality hides the card and its container, while the child fragment stays
            // attached.
            requireView().findViewById<CardView>(
                R.id.did_you_forget_card
            ).visibility = GONE
            requireView().findViewById<FrameLayout>(
                R.id.did_you_forget_container
            ).visibility = GONE
        }
    }

    private fun setupObservers() {
        viewModel.stateLiveData.observe(this, { state ->
            handleState(state)
        })

        viewModel.productsLD.observe(this, { cartItems ->
            cartItems?.let {
                // Null list emissions are ignored, and the current rows stay. The banner name is
                // read from the view model at the moment each list arrives.
                adapterHolder.setItems(
                    items = it,
                    bannerName = viewModel.getBannerName()
                )
            }
        })

        viewModel.itemActionLiveData.observe(this, { itemAction ->
            handleItemAction(itemAction)
        })

        viewModel.checkoutAlertLD.observe(this, { checkCheckoutAlert ->
            handleCheckoutAlert(checkCheckoutAlert)
        })

        viewModel.showDidYouForget.observe(this, { showModality ->
            handleDidYouForget(showModality)
        })

        viewModel.itemsMovedLD.observe(this, { movedItems ->
            if (cartTabType.toModalityType() == movedItems.first) {
                adapterHolder.showItemsMovedMessage(movedItems)
            }
        })
    }

    private fun handleState(state: CartListViewModel.STATE) {
        when (state) {
            CartListViewModel.STATE.EMPTY -> {
                // EMPTY hides the spinner and the list, then shows the zero-state group labelled
                // with this tab's title and accent icon.
                requireView().findViewById<ProgressBar>(R.id.cart_tab_progress_bar).gone()
                requireView().findViewById<Group>(R.id.cart_tab_zero_state).visible()
                requireView().findViewById<RecyclerView>(R.id.cart_items_recycler_view).gone()
                requireView().findViewById<TextView>(R.id.modality_text).text = getString(
                    R.string.cart_zero_state_modality_text,
                    cartTabType.title
                )
                requireView().findViewById<ImageView>(R.id.modality_icon).setImageResource(
                    cartTabType.accentIcon
                )
                // ItemTouchHelper ignores an attach to the view it already holds. It is detached
                // first so the attach to the list really runs again.
                itemTouchHelper?.apply {
                    attachToRecyclerView(null)
                    attachToRecyclerView(requireView().findViewById(R.id.cart_items_recycler_view))
                }
            }
            CartListViewModel.STATE.ITEMS_RETRIEVED -> {
                requireView().findViewById<ProgressBar>(R.id.cart_tab_progress_bar).gone()
                requireView().findViewById<Group>(R.id.cart_tab_zero_state).gone()
                requireView().findViewById<RecyclerView>(R.id.cart_items_recycler_view).visible()
            }
            // LOADING only shows the spinner. The list and the zero state keep whatever visibility
            // the previous state left them in.
            CartListViewModel.STATE.LOADING -> {
                requireView().findViewById<ProgressBar>(R.id.cart_tab_progress_bar).visible()
            }
            else -> { }
        }
    }

    /**
     * Goes through the view model, which emits a PDP ItemAction. handleItemAction then turns that
     * action into navigateToPdp.
     */
    override fun showItemDetails(cartItem: CartItem, adapterPos: Int) {
        viewModel.navigateToPdp(cartItem, adapterPos)
    }

    /**
     * With a null modality, the modality type, division number and store number are all passed as
     * null.
     */
    private fun navigateToPdp(cartItem: CartItem, productAnalytic: ProductAnalytic, modality: Modality?) {
        // Nothing happens if the fragment is no longer attached to an activity.
        activity?.let {
            ProductDetailFragmentActivity.launchFromCartFlowForNonPrimaryModality(
                context = it,
                productId = cartItem.upc,
                fulfillment = cartItem.itemFulfillment,
                productAnalytic = productAnalytic,
                fulfillmentDate = cartItem.createdDate,
                itemId = cartItem.itemId,
                modalityType = modality?.modalityType,
                divisionNumber = modality?.divisionNumber,
                storeNumber = modality?.storeNumber
            )
        }
    }

    override fun onItemActionClicked(item: CartItem, position: Int) {
        viewModel.itemActionClicked(item, position)
    }

    override fun onCouponAnalyticsAction(
        cartProduct: CartItem,
        position: Int,
        action: ProductCouponAnalyticAction
    ) {
        // Coupon events from cart rows are always reported under the same CouponPage, whatever the
        // tab.
        productCouponAnalyticActionManager.sendAnalyticEvent(
            couponPage = CouponPage.SbgBagProductCouponPage,
            action = action,
            product = cartProduct,
            position = position
        )
    }

    override fun onMoveItemsClicked(
        currentModalityType: ModalityType,
        itemsToMove: List<CartItem>
    ) {
        // The tag check stops a second bottom sheet from opening on repeated taps while one is
        // already shown.
        if (childFragmentManager.findFragmentByTag("ITEM_WARNING_AND_REVIEW_FRAGMENT_TAG") == null) {
            // Passes this fragment as the listener, so the sheet's choice comes back through this
            // fragment's SwitchFulfillmentListener methods.
            SwitchFulfillmentBottomSheetFragment.newInstance(
                currentFulfillment = currentModalityType,
                itemsToMove = itemsToMove,
                pickupEnabled = viewModel.pickupEnabled,
                fromCart = true,
                this
            ).show(childFragmentManager, "ITEM_WARNING_AND_REVIEW_FRAGMENT_TAG")
        }
    }

    override fun moveItemsTo(
        modalityType: ModalityType,
        items: List<CartItem>
    ) {
        viewModel.moveItemsTo(
            modalityType = modalityType,
            items = items
        )
    }

    override fun onItemDeleted(position: Int) {
        // getItemByPosition yields the item paired with whether undo is allowed. A null result
        // skips the delete.
        adapterHolder.getItemByPosition(position)?.run {
            viewModel.deleteItem(cartItem = first, position = position, hasUndo = second)
        }
    }

    private fun handleItemAction(itemAction: CartListViewModel.ItemAction) {
        when (itemAction.itemActionType) {
            CartListViewModel.ItemActionType.PDP -> {
                // A PDP action that carries no product analytic does not navigate.
                itemAction.productAnalytic?.let {
                    navigateToPdp(
                        cartItem = itemAction.cartItem,
                        productAnalytic = it,
                        modality = itemAction.modality
                    )
                }
            }
            // The delete itself was already requested from the view model. This step only shows
            // the snackbar for it.
            CartListViewModel.ItemActionType.DELETE -> {
                showUndoRemoveSnackbar(
                    cartItem = itemAction.cartItem,
                    allowUndo = itemAction.allowUndo
                )
            }
            // Do nothing here
            else -> { }
        }
    }

    override fun deleteSeasonalItem(cartItem: CartItem, position: Int) {
        // Seasonal deletions always allow undo, unlike swipes, which take the flag from the
        // adapter.
        viewModel.deleteItem(cartItem = cartItem, hasUndo = true, position = position)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        // Intentionally left empty
    }

    override fun onUnfulfilledItemsMessageClicked(scrollToPosition: Int) {
        // A negative position means scroll to the end. For example, with 10 rows, -1 scrolls to
        // index 9.
        val itemPosition = if (scrollToPosition < 0) {
            adapterHolder.itemCount - 1
        } else {
            scrollToPosition
        }
        requireView().findViewById<RecyclerView>(R.id.cart_items_recycler_view)
            .scrollToPosition(itemPosition)
    }

    override fun onMoveUnresolvedItem(
        cartItem: CartItem,
        position: Int,
        moveToModalityType: ModalityType
    ) {
        with(adapterHolder) {
            // Clears any items-moved message before the item switches modality.
            showItemsMovedMessage(null)
        }
        // The switch is requested before the icon is chosen, so it is already sent even for a type
        // that throws below.
        viewModel.switchModality(cartItem, moveToModalityType)
        // Only pickup, delivery and ship map to a toast icon; any other type throws.
        val icon = when (moveToModalityType) {
            ModalityType.PICKUP -> R.drawable.kds_icons_pickup
            ModalityType.DELIVERY -> R.drawable.kds_icons_delivery
            ModalityType.SHIP -> R.drawable.kds_icons_ship_to_home
            else -> throw IllegalStateException(
                "Not Supported Fulfillment Type: ${moveToModalityType.displayName}"
            )
        }
        // The toast names the destination by its display name and is skipped when the fragment has
        // no activity.
        activity?.let {
            TaltelinToast(it).showWithCustomIcon(
                "Added to ${moveToModalityType.displayName}",
                icon
            )
        }
    }

    override fun onAddToList(item: CartItem, position: Int) {
        // Runs in the fragment's lifecycle scope, which is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            addItemToList(item, position)
        }
    }

    /**
     * The sheet is added to the child fragment manager under its own tag.
     */
    override fun openFlashSaleList() {
        FlashSaleBottomSheetFragment.newInstance().show(
            childFragmentManager,
            "FLASH_SALE_FRAGMENT_TAG"
        )
    }

    internal fun addItemToList(item: CartItem, position: Int) {
        // The confirmation toast is shown right after the request is handed to the view model.
        viewModel.addToList(item, position)
        activity?.let {
            TaltelinToast(it).showWithCustomIcon(
                getString(R.string.unresolved_added_to_list),
                R.drawable.ic_kb_nav_list
            )
        }
    }

    private fun showUndoRemoveSnackbar(
        cartItem: CartItem,
        allowUndo: Boolean
    ) {
        // Does nothing when the fragment has no view.
        view?.run {
            setRefreshEnabled(false)
            Snackbar.make(
                this,
                resources.getText(R.string.cart_undo_remove_snackbar_text),
                Snackbar.LENGTH_LONG
            ).apply {
                snackBar = this
                // Without allowUndo, the snackbar only announces the removal. With it, the Undo
                // action re-adds the same item through the view model.
                if (allowUndo) {
                    setActionTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.navigationCircleNotification
                        )
                    )
                        .setAction(
                            R.string.cart_undo_delete_snackbar_undo
                        ) { viewModel.reAddItem(cartItem) }
                }
            }.setCallback(object : Snackbar.Callback() {
                override fun onShown(sb: Snackbar?) {
                    super.onShown(sb)
                    sb?.let {
                        // Each snackbar is recorded in snackBarList once it is on screen.
                        snackBarList.add(it)
                    }
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    transientBottomBar?.let { snackBarList.remove(it) }
                    setRefreshEnabled(true)
                }
            }).show()

            doAccessibilityForSnackBarIfNeeded()
        }
    }

    /**
     * A missing accessibility manager counts as accessibility being disabled.
     */
    private fun isAccessibilityModeEnabled() = accessibilityManager?.isEnabled ?: false

    private fun doAccessibilityForSnackBarIfNeeded() {
        // Builds an announcement event carrying the removal text, with the held snackbar's view as
        // its source, and sends it through the accessibility manager.
        if (snackBar != null && isAccessibilityModeEnabled()) {
            val accessibilityEmptyEvent = AccessibilityEvent
                .obtain(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT))
            accessibilityEmptyEvent.text.add(resources.getText(
                R.string.cart_undo_remove_snackbar_text))
            accessibilityEmptyEvent.isEnabled = true
            accessibilityEmptyEvent.className = accessibilityEmptyEvent.javaClass.name
            accessibilityEmptyEvent.packageName = activity?.packageName
            AccessibilityEventCompat.asRecord(accessibilityEmptyEvent).setSource(snackBar?.view)
            accessibilityManager?.sendAccessibilityEvent(accessibilityEmptyEvent)
        }
    }

    companion object {
        /**
         * Public tag for hosts that add this fragment by tag.
         */
        const val FRAGMENT_TAG = "CartListFragment"
        private const val TAB_TYPE = "TAB_TYPE"

        /**
         * Stores the tab type as a string. onCreate parses it with valueOf, so toString must give
         * the constant's name.
         */
        fun build(tabType: CartTabType): CartListFragment {
            val fragment = CartListFragment()
            fragment.arguments = Bundle().apply {
                putString(TAB_TYPE, tabType.toString())
            }
            return fragment
        }
    }
}
