/*
 * Hosts the cart screen. On creation it wires the search, scan, subtotal and checkout controls,
 * then either sends an unauthenticated user to login or loads a CartFragment, passing a
 * price-change model when the launching intent carries one. The fragment drives the screen back
 * through CartActivityContract: it sets totals, button state and text, search bar visibility and
 * the continue-shopping dialog. The checkout button reads hasLoyaltyCard, which only
 * setCheckoutButtonText sets, to choose between loyalty-card registration and checkout. Results
 * from the login, card-registration and store-selection activities return through onActivityResult
 * under the companion's request codes, and can lead to finishing, checkout or the
 * continue-shopping dialog.
 */
package com.taltelin.mobile.cart.ui.cart

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.AlertDialogFragment
import com.taltelin.fragments.common.FeatureLauncher
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.R
import com.taltelin.mobile.UnauthenticatedFragmentActivity
import com.taltelin.mobile.analytics.events.cart.CartEstimateDialogActionsAnalytics
import com.taltelin.mobile.analytics.events.cart.CartEstimateDialogAnalytics
import com.taltelin.mobile.analytics.events.cart.CartNavigateToCheckoutFromDialog
import com.taltelin.mobile.analytics.events.cart.CartNavigateToStoreLocator
import com.taltelin.mobile.analytics.events.cart.CartNavigationToCheckout
import com.taltelin.mobile.androidjob.jobs.CartSyncJob
import com.taltelin.mobile.banner.BannerizeHelper
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.cart.domain.PriceChangeCartViewModel
import com.taltelin.mobile.cart.utils.CartUtils
import com.taltelin.mobile.checkout.controller.CheckoutActivity
import com.taltelin.mobile.checkout.ui.pickupstoreselection.ClickListStoreSelectionActivity
import com.taltelin.mobile.components.PriceDisclaimerDialog
import com.taltelin.mobile.components.bottom_bar.BottomBar
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.customer.profile.util.CustomerProfileUtil
import com.taltelin.mobile.home.search.SearchComponentActivity
import com.taltelin.mobile.moreinfo.FaqDetailFragmentActivity
import com.taltelin.mobile.shoppinglist.scan.SplitWindowCaptureActivity
import com.taltelin.mobile.store.StoreManagerComponent
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.user.registration.LoyaltyLinkOptionsFragmentActivity
import com.taltelin.mobile.util.IntentUtil
import com.taltelin.mobile.util.app.Optional

/**
 * Activity hosting the cart; the user is asked to login first
 * when not authenticated.
 */
class CartActivity : AbstractMenuFragmentActivity(),
        AlertDialogFragment.AlertDialogClickListener,
        CartActivityContract,
        PriceDisclaimerDialog.PriceDisclaimerDialogListener {

    /**
     * Set by loadCartFragment and left null when onCreate sends the user to login, so the ?. calls
     * that use it then do nothing, and displayContinueShoppingDialog shows no dialog.
     */
    private var cartFragment: CartFragment? = null
    /**
     * False until the fragment calls setCheckoutButtonText, so a checkout tap before then starts
     * card registration instead of checkout.
     */
    private var hasLoyaltyCard = false
    private var priceDisclaimerDialog: PriceDisclaimerDialog? = null

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new dialog instance is made on each onCreate and is shown only from
        // onAddOnClickToSubTotal.
        priceDisclaimerDialog = PriceDisclaimerDialog()
        assignToolbar()
        // Listeners are attached before the authentication check, so they are in place even when
        // the user is then sent to login.
        findViewById<TextView>(R.id.cart_search).setOnClickListener { onSearchSelected() }
        findViewById<ImageView>(R.id.cart_scan).setOnClickListener { onScanSelected() }
        findViewById<BottomBar>(R.id.subtotal_text_container).setOnClickListener { onAddOnClickToSubTotal() }
        // The checkout button disables itself on tap so repeated taps can't start the flow twice;
        // onResume turns it back on when the user returns to this screen.
        findViewById<Button>(R.id.cart_bottom_toolbar_button).setOnClickListener { view ->
            view.isEnabled = false
            onCheckoutButtonClicked()
        }
        val userManager =
                taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        // Without a login the fragment is never loaded here; the login screen's result is handled
        // under LOGIN_REQUEST_CODE in onActivityResult.
        if (!userManager.isAuthenticated) {
            navigateToLoginActivity()
            return
        }
        // Only an intent that sets EXTRA_PRICE_CHANGE_INFO passes a model; buildIntent doesn't set
        // it, so launches built there get an empty Optional.
        if (intent.hasExtra(EXTRA_PRICE_CHANGE_INFO)) {
            loadCartFragment(Optional.of(intent.getParcelableExtra(EXTRA_PRICE_CHANGE_INFO)))
        } else {
            loadCartFragment(Optional.empty())
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onResume() {
        super.onResume()
        findViewById<Button>(R.id.cart_bottom_toolbar_button).isEnabled = true
    }

    /**
     * Sets the support action bar for this activity.
     */
    private fun assignToolbar() {
        setSupportActionBar(findViewById(R.id.cart_toolbar))

        val actionBar = supportActionBar
        // supportActionBar can be null, and in that case no up navigation is configured.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun getNavigationMenuSelection(): ApplicationNavigationItem =
            ApplicationNavigationFactory.getApplicationNavigationItemById(28)

    /**
     * {@inheritDoc}
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A back press and a successful result both finish the cart; any other result code
            // leaves it open.
            LOGIN_REQUEST_CODE -> if (resultCode == UnauthenticatedFragmentActivity.RESULT_BACK_PRESSED ||
                    resultCode == Activity.RESULT_OK) {
                finish()
            }
            // The result code isn't checked here; card state is read again from the profile. When
            // a shopper card is now linked, the button text switches, and checkout opens directly
            // if the destination store reports the "94" service as available.
            REGISTER_CARD_REQUEST_CODE -> if (CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext)) {
                setCheckoutButtonText(true)
                val dest = taltelinContext.getComponent(StoreManagerComponent::class.java).currentDestinationLocation
                // A null destination or store counts as unavailable because of the elvis default
                // of false.
                if (dest?.store?.isServiceAvailable("94") ?: false) {
                    navigateToCheckoutActivity(false)
                }
            }
            // Both the new-store result code and a linked shopper card are required before the
            // dialog is offered.
            REQUEST_CODE_SELECT_NEW_STORE -> if (resultCode == RESULT_CODE_NEW_STORE_SELECTED &&
                    CustomerProfileUtil.isAuthenticatedWithShopperCard(taltelinContext)) {
                displayContinueShoppingDialog()
            }
            else -> {
            }
        }
    }

    /**
     * This function is called when the user selects the search by product field
     */
    internal fun onSearchSelected() {
        startActivity(SearchComponentActivity.buildIntent(this))
    }

    /**
     * This function navigates the user to the scanner activity
     */
    internal fun onScanSelected() {
        startActivity(SplitWindowCaptureActivity.buildReadBarcodeIntent(this, ""))
    }

    /**
     * {@inheritDoc}
     */
    override fun enableCheckoutButton(enable: Boolean) {
        // The ?.let skips the update if the current layout has no such button; the same pattern
        // guards the other view lookups below.
        findViewById<Button>(R.id.cart_bottom_toolbar_button)?.let {
            it.isEnabled = enable
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun setCheckoutButtonText(hasLoyaltyCard: Boolean) {
        this.hasLoyaltyCard = hasLoyaltyCard
        findViewById<Button>(R.id.cart_bottom_toolbar_button)?.let {
            it.text = getString(if (hasLoyaltyCard)
                R.string.proceed_to_checkout else R.string.register_to_checkout)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun setBottomBarTotals(itemCnt: Int, subTotal: String) {
        // The plural form is chosen by itemCnt, and itemCnt is also its format argument. subTotal
        // is then appended with no separator, so itemCnt 3 and subTotal "$12.00" give the plural
        // text for 3 followed directly by "$12.00".
        val cartSizeString = resources.getQuantityString(R.plurals.cart_estimated_total, itemCnt, itemCnt)

        findViewById<TextView>(R.id.cart_estimates)?.let {
            it.text = cartSizeString + subTotal
        }
        val priceLegal = getString(R.string.cart_price_legal_disclaimer)

        findViewById<TextView>(R.id.cart_estimates_legal)?.let {
            // CartUtils styles the legal text using the accent color and the clickable learn-more
            // label; tapping the bar that holds it opens the price disclaimer dialog.
            it.text = CartUtils.formatSubtotalLegal(priceLegal,
                    ContextCompat.getColor(this, R.color.colorAccent),
                    getString(R.string.learn_more_clickable))
        }

        findViewById<BottomBar>(R.id.subtotal_text_container)?.let {
            // For screen readers, the count, subtotal and plain disclaimer text are joined with
            // comma separators instead of using the styled text.
            it.contentDescription = cartSizeString + " ," + subTotal + " , " + priceLegal
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun displaySearchBar(display: Boolean) {
        findViewById<Toolbar>(R.id.cart_search_toolbar)?.let {
            it.visibility = if (display) View.VISIBLE else View.GONE
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun displayContinueShoppingDialog() {
        // Returns without showing anything unless the destination store reports the "94" service;
        // a null destination or store counts as not available.
        val dest = taltelinContext.getComponent(StoreManagerComponent::class.java).currentDestinationLocation
        if (!(dest?.store?.isServiceAvailable("94") ?: false)) {
            return
        }
        // Nothing is shown when the fragment is missing or its cart is empty. The dialog's
        // listener is registered with REQUEST_CODE_SELECT_NEW_STORE, and its buttons come back
        // through onClick.
        if (cartFragment?.getAllItems()?.isNotEmpty() == true) {
            AlertDialogFragment.alertDialogFragment(getString(R.string.checkout_order_path_decision_checkout),
                    getString(R.string.checkout_order_path_decision_body))
                    .withTitle(getString(R.string.checkout_order_path_decision_title))
                    .withCancelButton(getString(R.string.checkout_order_path_decision_shop))
                    .withClickListener(this, REQUEST_CODE_SELECT_NEW_STORE)
                    .build()
                    .show(supportFragmentManager, "AlertDialogWithListener")
        }
    }

    /**
     * Bound to taps on the subtotal bar in onCreate; it posts an analytics event before showing
     * the disclaimer dialog.
     */
    fun onAddOnClickToSubTotal() {
        CartEstimateDialogAnalytics(taltelinContext).post()
        priceDisclaimerDialog?.show(supportFragmentManager, "PriceDisclaimerTagID")
    }

    /**
     * Disclaimer dialog callback: logs the action, then opens the FAQ detail screen for the pickup
     * topic.
     */
    override fun onViewFaqsClick(dialog: DialogFragment) {
        CartEstimateDialogActionsAnalytics.buildViewClicklistFaqs(taltelinContext).post()
        startActivity(FaqDetailFragmentActivity.buildFaqDetailIntent(this,
                getString(R.string.faq_topic_clicklist_pickup), "", true, null))
    }

    /**
     * Disclaimer dialog callback that only posts the analytics event.
     */
    override fun onOkGotItClick(dialog: DialogFragment) {
        CartEstimateDialogActionsAnalytics.buildOkGotIt(taltelinContext).post()
    }

    /**
     * Function to decide where to navigate the user.
     * If the user has a loyalty card, forward them to checkout.
     * Otherwise start the loyalty card registration flow.
     */
    private fun onCheckoutButtonClicked() {
        if (!hasLoyaltyCard) {
            navigateToLoyaltyLinkCardActivity()
        } else {
            navigateToCheckoutActivity(false)
        }
    }

    /**
     * Navigates to checkout, either the checkout screen or the URL for clicklist checkout
     */
    private fun navigateToCheckoutActivity(isContinueShopping: Boolean) {
        // Analytics are posted only when the fragment exists, and the event type separates
        // checkout from the continue-shopping dialog and checkout from the button. Navigation
        // below happens either way.
        cartFragment?.let {
            if (isContinueShopping) {
                CartNavigateToCheckoutFromDialog(it.taltelinContext, it.getBasketId(), it.getAllItems()).post()
            } else {
                CartNavigationToCheckout(it.taltelinContext, it.getBasketId(), it.getAllItems()).post()
            }
        }
        // When the CART_CHECKOUT bootstrap feature is on, scheduled cart sync jobs are cancelled
        // and the navigation item is cleared before native checkout opens. Otherwise the
        // bannerized web URL is formatted with the profile's encoded email and opened as a webpage
        // intent.
        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
                        BootstrapFeatureWrapper.BootstrapFeature.CART_CHECKOUT)) {
            CartSyncJob.cancelScheduledSyncTasks()
            FeatureLauncher.setCurrentApplicationNavigationItem(null)
            startActivity(CheckoutActivity.buildIntent(this))
        } else {
            val url = String.format(
                    BannerizeHelper.bannerize(this, R.string.url_clicklist_home, taltelinContext),
                    CustomerProfileUtil.getEncodedEmailFromProfile(taltelinContext))
            startActivity(IntentUtil.buildIntentForOpeningWebpage(url))
        }
    }

    /**
     * Navigates to the Loyalty Card registration flow.
     */
    private fun navigateToLoyaltyLinkCardActivity() {
        // Passes this activity's class to the registration flow; its result comes back under
        // REGISTER_CARD_REQUEST_CODE.
        startActivityForResult(
                LoyaltyLinkOptionsFragmentActivity.buildLoyaltyLinkOptionsIntent(
                this,
                javaClass,
                false),
        REGISTER_CARD_REQUEST_CODE)
    }

    /**
     * Loads the CartFragment into the activity.
     */
    private fun loadCartFragment(optionalPriceChangeView: Optional<PriceChangeCartViewModel>) {
        // A fragment already registered under FRAGMENT_TAG is reused with its original arguments,
        // so the price-change model and analytics names take effect only when a new fragment is
        // built.
        cartFragment = FragmentHelper.getFragmentByTag(this, CartFragment.FRAGMENT_TAG) as CartFragment?
                ?: CartFragment.build(
                        optionalPriceChangeView,
                        intent.getStringExtra(EXTRA_ANALYTICS_PAGE_NAME),
                        intent.getStringExtra(EXTRA_ANALYTICS_COMPONENT_NAME))

        // Either way, the fragment is placed again under the same tag, which lets the next lookup
        // find it.
        FragmentHelper.replaceFragmentInActivity(this, cartFragment, CartFragment.FRAGMENT_TAG)
    }

    /**
     * Navigates the user to the login activity
     */
    fun navigateToLoginActivity() {
        // Fragments tagged "Primary" are removed first. Then the login screen is opened for a
        // result, and it receives the cart's navigation item, this class and the analytics names.
        FragmentHelper.removeFragmentsByTag(this, "Primary")
        startActivityForResult(
                UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(
                        this,
                        R.string.cart_please_login_text,
                        R.string.clicklist_title,
                        ApplicationNavigationFactory.getApplicationNavigationItemById(28),
                        javaClass,
                        "cart",
                        "app:shopping:cart"), LOGIN_REQUEST_CODE)
    }

    /**
     * Starts the fragment activity to select a store.
     */
    fun navigateToStoreSelectionActivity() {
        // Logs the store-locator event, then opens store selection. If it returns
        // RESULT_CODE_NEW_STORE_SELECTED while a shopper card is linked, onActivityResult offers
        // the continue-shopping dialog.
        CartNavigateToStoreLocator(taltelinContext).post()
        startActivityForResult(
                ClickListStoreSelectionActivity.buildIntent(applicationContext, true),
                REQUEST_CODE_SELECT_NEW_STORE)
    }

    /**
     * {@inheritDoc}
     */
    override fun onClick(requestCode: Int, which: Int) {
        // requestCode is not checked. Only the positive button leads to checkout, tagged as coming
        // from the dialog, and any other button does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            navigateToCheckoutActivity(true)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onAuthenticationChanged() {
        // Only a loss of authentication triggers anything; becoming authenticated leaves the
        // screen as it is.
        if (!taltelinContext.getComponent(TaltelinUserManagerComponent::class.java).isAuthenticated) {
            navigateToLoginActivity()
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun signOutForced() {
        // Runs the base class handling first, then sends the user to login.
        super.signOutForced()
        navigateToLoginActivity()
    }

    /**
     * {@inheritDoc}
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val userManager =
                taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        // A re-delivered intent reloads the cart with an empty price-change model, even when the
        // new intent carries EXTRA_PRICE_CHANGE_INFO.
        if (!userManager.isAuthenticated) {
            navigateToLoginActivity()
        } else {
            loadCartFragment(Optional.empty())
        }
    }

    override fun getLayoutId() = R.layout.cart

    companion object {

        /**
         * This is the request code used to identify the
         * login intent.
         */
        const val LOGIN_REQUEST_CODE = 1001
        /**
         * Request code for the loyalty-card registration flow started by the checkout button.
         */
        const val REGISTER_CARD_REQUEST_CODE = 1002
        const val EXTRA_PRICE_CHANGE_INFO = "EXTRA_PRICE_CHANGE_INFO"
        const val EXTRA_ANALYTICS_PAGE_NAME = "EXTRA_ANALYTICS_PAGE_NAME"
        const val EXTRA_ANALYTICS_COMPONENT_NAME = "EXTRA_ANALYTICS_COMPONENT_NAME"

        /**
         * Serves both as the store-selection activity's request code and as the continue-shopping
         * dialog's request code.
         */
        const val REQUEST_CODE_SELECT_NEW_STORE = 1003
        /**
         * The result code that onActivityResult requires from store selection before it shows the
         * continue-shopping dialog.
         */
        const val RESULT_CODE_NEW_STORE_SELECTED = 0

        /**
         * Returns an intent object to launch this Activity.
         *
         * @param context
         * The context invoking this Activity.
         * @return The intent to execute this Activity.
         */
        fun buildIntent(context: Context, analyticsPageName: String, analyticsComponentName: String): Intent {

            // Only the analytics names are set, so a caller that wants to pass a price-change
            // model must add EXTRA_PRICE_CHANGE_INFO to this intent itself.
            val intent = Intent(context, CartActivity::class.java)
            intent.putExtra(EXTRA_ANALYTICS_PAGE_NAME, analyticsPageName)
            intent.putExtra(EXTRA_ANALYTICS_COMPONENT_NAME, analyticsComponentName)
            return intent
        }
    }
}
