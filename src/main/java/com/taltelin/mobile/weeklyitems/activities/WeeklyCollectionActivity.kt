/*
 * Screen that shows a weekly item collection and moves it into the cart. onCreate injects
 * dependencies, obtains WeeklyItemsViewModel and observes its collection to update the bottom
 * button. It also wires the search, scan and add-to-cart clicks. Unauthenticated users are sent to
 * a login screen, and backing out of it finishes this one. Add-to-cart starts
 * WeeklyItemsActionService with the view model's items and a DetachableResultsReceiver, whose
 * result code arrives in onReceiveResult to show a success or failure Snackbar; the receiver is
 * set to this activity in onResume and cleared in onStop.
 */
package com.taltelin.mobile.weeklyitems.activities

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.taltelin.fragments.common.AbstractMenuFragmentActivity
import com.taltelin.fragments.common.FragmentHelper
import com.taltelin.fragments.common.menu.ApplicationNavigationFactory
import com.taltelin.fragments.common.menu.ApplicationNavigationItem
import com.taltelin.mobile.R
import com.taltelin.mobile.UnauthenticatedFragmentActivity
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.home.search.SearchComponentActivity
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.shoppinglist.scan.SplitWindowCaptureActivity
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsMoveToCartSuccessAnalytics
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsComponentProvider
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionProductItem
import com.taltelin.mobile.weeklyitems.service.WeeklyItemsActionService
import com.taltelin.mobile.weeklyitems.viewmodel.WeeklyItemsViewModel
import javax.inject.Inject
import javax.inject.Named

class WeeklyCollectionActivity : AbstractMenuFragmentActivity(), DetachableResultsReceiver.Receiver {

    @Inject
    internal lateinit var detachableResultsReceiver: DetachableResultsReceiver
    private lateinit var viewModel: WeeklyItemsViewModel
    @Inject
    @Named("weeklyItems")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Last list delivered by the LiveData. onReceiveResult passes it to the success analytics,
     * while add-to-cart reads viewModel.weeklyItems.
     */
    private var weeklyItems: List<WeeklyCollectionProductItem> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProviders call, which reads viewModelFactory;
        // reading that lateinit field before injection would throw.
        WeeklyItemsComponentProvider.weeklyItemsComponent().inject(this)
        assignToolbarToWeeklyCollection()

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WeeklyItemsViewModel::class.java)
        viewModel.onAttach()
        // A null emission is treated as an empty list, which hides the add-to-cart button.
        viewModel.weeklyCollectionLiveData.observe(this, Observer {
            weeklyItemsChanged(it ?: listOf())
        })

        findViewById<TextView>(R.id.weekly_items_search).setOnClickListener {
            onSearchSelected()
        }

        findViewById<ImageView>(R.id.weekly_items_scan).setOnClickListener {
            onScanSelected()
        }
        findViewById<Button>(R.id.collection_bottom_toolbar_button)
            .setOnClickListener { onAddtoCartSelected() }

        // Checked after the screen is set up. Login is started with request code 1001, and
        // onActivityResult finishes this screen if the user backs out.
        val taltelinUserManager = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        if (!taltelinUserManager.isAuthenticated) {
            navigateToLoginActivity()
        }
    }

    /**
     * The button label shows the sum of quantityOnCollection across items, not the item count: two
     * items with quantities 2 and 3 give 5.
     */
    private fun weeklyItemsChanged(list: List<WeeklyCollectionProductItem>) {
        weeklyItems = list
        if (weeklyItems.isNotEmpty()) {
            var totalProducts = 0
            weeklyItems.forEach {
                totalProducts += it.weeklyCollectionItem.quantityOnCollection
            }

            val button = findViewById<Button>(R.id.collection_bottom_toolbar_button)
            button.text = getString(R.string.add_weekly_items_to_cart, totalProducts)
            val cartButton = findViewById<Button>(R.id.collection_bottom_toolbar_button)
            cartButton.visibility = View.VISIBLE
        } else {
            val cartButton = findViewById<Button>(R.id.collection_bottom_toolbar_button)
            cartButton.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // From here until onStop, service results are delivered to this activity.
        detachableResultsReceiver.setReceiver(this)
    }

    override fun onStop() {
        super.onStop()
        // Clears the receiver's link to this activity once it stops.
        detachableResultsReceiver.clearReceiver()
    }

    private fun onAddtoCartSelected() {
        // Sends viewModel.weeklyItems.value, which may be null, along with the receiver the
        // service reports back through.
        val intent = WeeklyItemsActionService.buildMoveToCart(
            taltelinContext.applicationContext,
            viewModel.weeklyItems.value,
            detachableResultsReceiver
        )
        startService(intent)
    }

    /**
     * Code 1 is handled as success and -1 as failure. Any other code only re-expands the app bar.
     */
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        findViewById<AppBarLayout>(R.id.weekly_items_app_bar).setExpanded(true, true)

        if (resultCode == 1) {
            // UPCs the service reports as already in the cart. A missing bundle, a missing key or
            // a value that isn't a HashSet gives an empty set.
            val extraExistInCartUpcList: Set<String> = resultData?.getSerializable(
                "EXTRA_EXISTING_CART_ITEMS_UPCs"
            ) as? HashSet<String> ?: emptySet()

            // Built with the last observed list and the fulfillable basket id; the object is not
            // kept.
            WeeklyItemsMoveToCartSuccessAnalytics(
                taltelinContext,
                "app:products:weekly-items",
                "weekly item suggestions",
                weeklyItems,
                extraExistInCartUpcList,
                cartHelper.getBasketId(BasketType.FULFILLABLE),
                false
            )
            val message: Int = R.string.weekly_items_added_to_cart

            Snackbar.make(
                findViewById<CoordinatorLayout>(R.id.weekly_item_coordinator),
                message,
                Snackbar.LENGTH_SHORT
            ).show()
        } else if (resultCode == -1) {
            Snackbar.make(
                findViewById<CoordinatorLayout>(R.id.weekly_item_coordinator),
                R.string.weekly_items_added_to_cart_failed,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
    private fun assignToolbarToWeeklyCollection() {
        val weeklyItemToolbar = findViewById<Toolbar>(R.id.weekly_items_toolbar)
        setSupportActionBar(weeklyItemToolbar)

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.weekly_items_title)
        }
    }

    companion object {
        /**
         * The intent carries no extras; the screen gets its data through the view model.
         */
        fun buildIntentForWeeklyCollection(context: Context): Intent {
            return Intent(context, WeeklyCollectionActivity::class.java)
        }
    }

    /**
     * Marks HOME as the selected menu entry, which launchFeature handles as going back.
     */
    override fun getNavigationMenuSelection(): ApplicationNavigationItem {
        return ApplicationNavigationFactory.getApplicationNavigationItemById(
            ApplicationNavigationItem.HOME
        )
    }

    /**
     * Removes fragments tagged Primary, then opens login for request 1001. Login is given cart
     * strings, analytics names and this activity's class.
     */
    fun navigateToLoginActivity() {
        FragmentHelper.removeFragmentsByTag(this, "Primary")
        startActivityForResult(
            UnauthenticatedFragmentActivity.buildUnauthenticatedFragmentActivity(
                this,
                R.string.cart_please_login_text,
                R.string.clicklist_title,
                ApplicationNavigationFactory.getApplicationNavigationItemById(
                    28
                ),
                javaClass,
                "cart",
                "app:shopping:cart"
            ),
            1001
        )
    }

    /**
     * Re-checks on every authentication change, so signing out while this screen is open leads to
     * login.
     */
    override fun onAuthenticationChanged() {
            val taltelinUserManager = taltelinContext.getComponent(TaltelinUserManagerComponent::class.java)
        if (!taltelinUserManager.isAuthenticated) {
            navigateToLoginActivity()
        }
    }

    /**
     * After the base handling, a forced sign-out always opens login.
     */
    override fun signOutForced() {
        super.signOutForced()
        navigateToLoginActivity()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only backing out of login closes this screen; any other result leaves it open.
        if (requestCode == 1001) {
            if (resultCode == UnauthenticatedFragmentActivity.RESULT_BACK_PRESSED)
                finish()
        }
    }

    private fun onSearchSelected() {
        startActivity(SearchComponentActivity.buildIntentFromWeeklyCollection(this))
    }

    private fun onScanSelected() {
        // Opens the barcode reader with a label naming this entry point.
        startActivity(SplitWindowCaptureActivity.buildReadBarcodeIntent(this,
            "weekly item search"))
    }

    /**
     * Choosing HOME acts as a back press instead of launching a new screen. Every other item goes
     * to the base implementation.
     */
    override fun launchFeature(navigationItemSelected: ApplicationNavigationItem?, sendAnalytic: Boolean) {
        if (navigationItemSelected?.id == ApplicationNavigationItem.HOME) {
            onBackPressed()
        } else {
            super.launchFeature(navigationItemSelected, sendAnalytic)
        }
    }

    override fun getLayoutId() = R.layout.activity_weekly_collection
}
