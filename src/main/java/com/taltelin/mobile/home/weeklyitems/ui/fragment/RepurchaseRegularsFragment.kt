/*
 * Shows the user's weekly collection items on the home screen and lets them move all of them into
 * the fulfillable basket through a background service. Lists from the view model's LiveData go to
 * onWeeklyItemsUpdated, which stores them in itemsList, hands them to the adapter and picks the
 * empty or populated layout. Tapping the add button sends those items to WeeklyItemsActionService.
 * The service reports back through detachableResultsReceiver, which calls onReceiveResult only
 * between onResume and onPause. The adapter is created before injection, and injection must finish
 * before the view model is requested.
 */
package com.taltelin.mobile.home.weeklyitems.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.Snackbar
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.productcatalog.domain.Product
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import com.taltelin.mobile.weeklyitems.activities.WeeklyCollectionActivity
import com.taltelin.mobile.weeklyitems.adapters.WeeklyItemsHomeAdapter
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsAnalyticController
import com.taltelin.mobile.weeklyitems.analytics.WeeklyItemsMoveToCartSuccessAnalytics
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsComponentProvider
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionItem
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionProductItem
import com.taltelin.mobile.weeklyitems.service.WeeklyItemsActionService
import com.taltelin.mobile.weeklyitems.viewmodel.WeeklyItemsViewModel
import com.squareup.picasso.Picasso

import java.util.HashSet

import javax.inject.Inject
import javax.inject.Named

class RepurchaseRegularsFragment :
    AbstractFragment(),
    DetachableResultsReceiver.Receiver {
    private lateinit var adapter: WeeklyItemsHomeAdapter

    @Inject
    @Named("weeklyItems")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var analyticController: WeeklyItemsAnalyticController
    @Inject
    internal lateinit var cartHelper: CartHelper
    private lateinit var viewModel: WeeklyItemsViewModel
    /**
     * Holds the latest list from the view model. Being lateinit, any click handler or callback
     * that reads it before the first LiveData emission throws.
     */
    private lateinit var itemsList: List<WeeklyCollectionProductItem>
    /**
     * Built with Handler() on the thread that runs onCreate, so results are posted back to that
     * thread.
     */
    private lateinit var detachableResultsReceiver: DetachableResultsReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = WeeklyItemsHomeAdapter(taltelinContext = taltelinContext)
        // Must run before the next step, because viewModelFactory is lateinit and only injection
        // sets it.
        WeeklyItemsComponentProvider
            .weeklyItemsComponent()
            .inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(WeeklyItemsViewModel::class.java)
        detachableResultsReceiver = DetachableResultsReceiver(Handler())
        // Bound to the fragment's lifecycle, so updates arrive only while it is started, which is
        // after onViewCreated. A null emission becomes an empty list and leads to the empty state.
        viewModel.weeklyCollectionLiveData.observe(
            this,
            Observer {
                this.onWeeklyItemsUpdated(it.orEmpty())
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.repurchase_regulars_home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadPlaceHolderImages()
        this.view!!.findViewById<RecyclerView>(R.id.regulars_list).adapter = adapter
        this.view!!.findViewById<TextView>(R.id.view_your_regulars).apply {
            setOnClickListener {
                logManageCollectionEvent()
                navigateToWeeklyCollection()
            }
        }
        // The tap hides this button and shows the "added" label straight away, before the service
        // reports. The next showPopulatedState call reverses both.
        this.view!!.findViewById<Button>(R.id.add_all_regulars_to_cart).apply {
            setOnClickListener {
                addToCart()
                this@RepurchaseRegularsFragment.view!!.findViewById<TextView>(R.id.added_to_cart).apply {
                    visibility = View.VISIBLE
                }
                this@RepurchaseRegularsFragment.view!!.findViewById<Button>(R.id.add_all_regulars_to_cart).apply {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onAttach()
        detachableResultsReceiver.setReceiver(this)
        // Signed-out users see the empty state on every resume, matching the check in
        // onWeeklyItemsUpdated.
        if (!isUserLoggedIn()) {
            showEmptyState()
        }
    }

    override fun onPause() {
        // Detaching here means results that arrive while the fragment is paused do not call
        // onReceiveResult.
        detachableResultsReceiver.clearReceiver()
        super.onPause()
    }

    private fun loadPlaceHolderImages() {
        Picasso.get()
            .load(R.drawable.eggs)
            .fit()
            .centerInside()
            .into(view!!.findViewById<ImageView>(R.id.eggs))
        Picasso.get()
            .load(R.drawable.bread)
            .fit()
            .centerInside()
            .into(view!!.findViewById<ImageView>(R.id.bread))
        Picasso.get()
            .load(R.drawable.milk)
            .fit()
            .centerInside()
            .into(view!!.findViewById<ImageView>(R.id.milk))
    }

    private fun logManageCollectionEvent() {
        val products = getProducts()
        val basketId = cartHelper.getBasketId(BasketType.FULFILLABLE)
        // The analytics receive the product list, the fulfillable basket id and the summed
        // quantity from getTotalItems.
        analyticController.handleViewWeeklyCollection(products, basketId, getTotalItems(itemsList))
    }

    fun getProducts(): List<Product?> {
        return itemsList.map { it.product }
    }

    private fun getWeeklyItems(): List<WeeklyCollectionItem> {
        return itemsList.map { it.weeklyCollectionItem }
    }

    /**
     * Sums the quantity on the collection, not the number of rows. Quantities 2 and 3 give 5, and
     * an empty list gives 0.
     */
    private fun getTotalItems(inputList: List<WeeklyCollectionProductItem>): Int =
        inputList.sumBy {
            it.weeklyCollectionItem.quantityOnCollection
        }

    private fun onWeeklyItemsUpdated(weeklyProductItems: List<WeeklyCollectionProductItem>) {
        itemsList = weeklyProductItems
        adapter.setItems(weeklyProductItems)
        // Shows the empty state when the user is signed out or the list is empty. A signed-in user
        // with zero items therefore sees the onboarding group instead of the list.
        if (!isUserLoggedIn() || weeklyProductItems.isEmpty()) {
            showEmptyState()
        } else {
            showPopulatedState()
        }
    }

    private fun isUserLoggedIn(): Boolean =
        taltelinContext.getComponent(TaltelinUserManagerComponent::class.java).isAuthenticated()

    private fun showEmptyState() {
        view!!.findViewById<View>(R.id.regulars_onBoarding_group).visibility = View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.regulars_list).visibility = View.GONE
        view!!.findViewById<Button>(R.id.add_all_regulars_to_cart).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.added_to_cart).visibility = View.GONE
    }

    private fun showPopulatedState() {
        view!!.findViewById<View>(R.id.regulars_onBoarding_group).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.added_to_cart).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.regulars_list).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.add_all_regulars_to_cart).visibility = View.VISIBLE
        // The button label carries the summed quantity from getTotalItems, so two rows holding 2
        // and 3 items read 5.
        view!!.findViewById<Button>(R.id.add_all_regulars_to_cart).text =
            getString(R.string.add_all_regulars_to_cart, (getTotalItems(itemsList)))
    }

    /**
     * Sends the weekly items currently in itemsList, together with the receiver, so the service
     * can report success or failure back to this fragment.
     */
    fun addToCart() {
        val intent = WeeklyItemsActionService.buildMoveToCart(
            this.taltelinContext.applicationContext,
            this.getWeeklyItems(),
            detachableResultsReceiver
        )
        context?.startService(intent)
    }

    /**
     * The result is handled only when the layout contains app_bar_layout. The bar is expanded with
     * animation before the result code is checked.
     */
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        val apBarLayout = view!!.findViewById<AppBarLayout>(R.id.app_bar_layout)
        if (apBarLayout != null) {
            apBarLayout.setExpanded(true, true)

            // 1: items were moved to the cart, -1: moving them failed
            when (resultCode) {
                // Result codes other than 1 and -1 fall through with no effect.
                1 -> {
                    this.moveToCartSuccess(resultData)
                }
                -1 -> {
                    view?.let {
                        Snackbar.make(it, R.string.weekly_items_added_to_cart_failed, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun moveToCartSuccess(resultData: Bundle?) {
        // The checked cast turns a missing extra, or one of another type, into an empty set of
        // already-present UPCs.
        val existingCartItems =
            resultData?.getSerializable("EXTRA_EXISTING_CART_ITEMS_UPCs")
                as? HashSet<String> ?: setOf()
        val basketId = cartHelper.getBasketId(BasketType.FULFILLABLE)
        // The analytics object is built and not kept. It is given the whole itemsList, the UPCs
        // already in the cart, the basket id, and the "app:home" and "weekly items" labels.
        WeeklyItemsMoveToCartSuccessAnalytics(
            this.taltelinContext,
            "app:home",
            "weekly items",
            this.itemsList,
            existingCartItems,
            basketId,
            true
        )
        view?.let {
            Snackbar.make(it, R.string.weekly_items_added_to_cart, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the full weekly collection screen. The click on view_your_regulars logs the analytics
     * event before calling this.
     */
    private fun navigateToWeeklyCollection() {
        startActivity(WeeklyCollectionActivity.buildIntentForWeeklyCollection(requireContext()))
    }

    companion object {
        const val FRAGMENT_TAG = "RepurchaseRegularsFragment"
        val LOGIN_REQUEST_CODE = 1
    }
}
