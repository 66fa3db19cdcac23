/*
 * Shows the home-screen weekly items card and lets a logged-in user open the weekly collection or
 * move the whole collection into the cart. The view model's LiveData feeds onWeeklyItemsUpdated,
 * which caches the list, fills the adapter and picks the hidden, empty or populated layout. Button
 * clicks go to the presenter, which calls back into this view through navigateToWeeklyCollection
 * or addToCart. addToCart starts a service that reports back through the detachable receiver to
 * onReceiveResult; the receiver is bound in onResume and cleared in onPause.
 */
package com.taltelin.mobile.home.weeklyitems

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
import android.widget.LinearLayout
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.BasketType
import com.taltelin.mobile.cart.repository.CartHelper
import com.taltelin.mobile.context.TaltelinComponent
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

import javax.inject.Inject
import javax.inject.Named

class WeeklyItemsFragment  : AbstractFragment(), WeeklyItemsContract.View,
    DetachableResultsReceiver.Receiver {

    /**
     * Obtained in onCreate from the injected factory and scoped to this fragment, so it outlives
     * view re-creation.
     */
    private lateinit var viewModel: WeeklyItemsViewModel
    /**
     * Assigned in onViewCreated; onResume already calls it, which relies on the view being created
     * before the fragment resumes.
     */
    lateinit var presenter: WeeklyItemsContract.Presenter
    private lateinit var adapter: WeeklyItemsHomeAdapter

    /**
     * The service posts move-to-cart results through this object; which fragment gets them depends
     * on setReceiver and clearReceiver.
     */
    private lateinit var detachableResultsReceiver: DetachableResultsReceiver

    /**
     * Set only by onWeeklyItemsUpdated; getProducts, getWeeklyItems, totalItems and the success
     * analytics all read it, so they need at least one LiveData update first.
     */
    private lateinit var itemslist: List<WeeklyCollectionProductItem>

    @Inject @Named("weeklyItems")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var analyticController: WeeklyItemsAnalyticController

    @Inject
    internal lateinit var cartHelper: CartHelper

    companion object {
        const val FRAGMENT_TAG = "WeeklyItemsFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = WeeklyItemsHomeAdapter(getTaltelinContext())
        // Injection has to run before the next line, because viewModelFactory is one of the
        // injected fields.
        WeeklyItemsComponentProvider.weeklyItemsComponent().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            WeeklyItemsViewModel::class.java)
        // This observer monitors the viewModel's WeeklyCollection LiveData, and fires updates
        // whenever the LiveData updates.
        viewModel.weeklyCollectionLiveData
            .observe(this, Observer<List<WeeklyCollectionProductItem>> {
                // A null value is treated as an empty list, so a logged-in user sees the empty
                // state.
                onWeeklyItemsUpdated(it ?: emptyList())
            })
        // Handler() binds to the looper of the thread running onCreate, the main thread, so
        // results arrive where views may be touched.
        detachableResultsReceiver = DetachableResultsReceiver(Handler())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.weekly_items_home_fragment, container, false)

    override fun onResume() {
        super.onResume()
        // The login check runs again on every resume, so a user who logged out elsewhere finds the
        // card hidden.
        presenter.checkViewState()
        viewModel.onAttach()
        detachableResultsReceiver.setReceiver(this)
    }

    override fun onPause() {
        // Clearing here pairs with setReceiver in onResume, so the fragment is the receiver only
        // while it is resumed.
        detachableResultsReceiver.clearReceiver()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = WeeklyItemsPresenter(`getTaltelinContext`())
        presenter.attachView(this)

        loadPlaceHolderImages()

        getView()!!.findViewById<RecyclerView>(R.id.weeklyItemsRecyclerView).adapter = adapter
        getView()!!.findViewById<Button>(R.id.build_collection_button)
            .setOnClickListener {
                analyticController.handleBuildCollection()
                (presenter as WeeklyItemsPresenter).onBuildCollection(requireContext())
            }

        getView()!!.findViewById<Button>(R.id.manage_collection_button)
            .setOnClickListener {
                logManageCollectionEvent()
                presenter.onManageCollection()
            }

        getView()!!.findViewById<Button>(R.id.add_to_cart_button).setOnClickListener {
            presenter.onAddToCart()
        }
    }

    /**
     * fit() makes Picasso wait for the ImageView to be measured and then scale to it, and
     * centerInside keeps the aspect ratio within those bounds.
     */
    private fun loadPlaceHolderImages() {
        Picasso.get()
            .load(R.drawable.eggs).fit().centerInside()
            .into(view!!.findViewById(R.id.eggs) as ImageView)
        Picasso.get()
            .load(R.drawable.bread).fit().centerInside()
            .into(view!!.findViewById(R.id.bread) as ImageView)
        Picasso.get()
            .load(R.drawable.milk).fit().centerInside()
            .into(view!!.findViewById(R.id.milk) as ImageView)
    }

    /**
     * The adapter gets the items in every case, but the login check comes first: a logged-out user
     * with 3 items sees the card hidden, and a logged-in user with an empty list sees the empty
     * state.
     */
    fun onWeeklyItemsUpdated(weeklyProductItems: List<WeeklyCollectionProductItem>) {
        itemslist = weeklyProductItems
        adapter.setItems(weeklyProductItems)

        when {
            !isUserLoggedIn() -> hideView()
            weeklyProductItems.isEmpty() -> showEmptyState()
            else -> showPopulatedState()
        }
    }

    /**
     * Both mappings keep the order of itemslist, so position i refers to the same entry in each
     * result.
     */
    fun getProducts () : List<Product> = itemslist.map{ it.product }
    fun getWeeklyItems(): List<WeeklyCollectionItem> = itemslist.map { it.weeklyCollectionItem }

    private fun logManageCollectionEvent() {
        // Sends the products, the id of the FULFILLABLE basket and the total quantity, not the
        // number of entries.
        analyticController.handleViewWeeklyCollection(getProducts(),
            cartHelper.getBasketId(BasketType.FULFILLABLE),
            totalItems(itemslist))
    }

    override fun hideView() {
        view!!.findViewById<LinearLayout>(R.id.weekly_items_container).visibility = View.GONE
    }

    override fun showEmptyState() {
        view!!.findViewById<TextView>(R.id.weekly_items_new_text).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.weekly_items_container).visibility= View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.empty_collection_container).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.populated_collection_container).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.weekly_items_home_title).text = `getTaltelinContext`().applicationContext.getString(R.string.my_weekly_items)
    }

    /**
     * Sums quantities rather than counting entries: two items with quantities 2 and 3 give 5, and
     * an empty list gives 0.
     */
    private fun totalItems(inputList: List<WeeklyCollectionProductItem>) =
        inputList.sumBy { it.weeklyCollectionItem.quantityOnCollection }

    override fun showPopulatedState() {
        view!!.findViewById<TextView>(R.id.weekly_items_new_text).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.weekly_items_container).visibility= View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.populated_collection_container).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.empty_collection_container).visibility = View.GONE
        // The populated title is formatted with that total, so it changes with quantities even
        // when the number of entries stays the same.
        view!!.findViewById<TextView>(R.id.weekly_items_home_title).text =
            `getTaltelinContext`().applicationContext.getString(R.string.my_weekly_items_populated, totalItems(itemslist))
    }

    /**
     * The intent carries every weekly collection item and the receiver. The service is started
     * only while the fragment still has a context.
     */
    override fun addToCart() {
        val context = `getTaltelinContext`().applicationContext

        val intent = WeeklyItemsActionService.buildMoveToCart(context,
            getWeeklyItems(), detachableResultsReceiver)

        this.context?.let {
            it.startService(intent)
        }
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Nothing happens unless the activity has this app bar; in that case it expands with
        // animation before the outcome is handled.
        activity?.findViewById<AppBarLayout>(com.dranotia.mobile.R.id.app_bar_layout)?.let { bar ->
            bar.setExpanded(true, true)

            // Code 1 runs the success analytics and snackbar, -1 shows the failure snackbar, and
            // any other code is ignored.
            when (resultCode) {
                1 -> {
                    // The safe cast yields an empty set when the extra is missing or is not a
                    // HashSet.
                    val existingItems: Set<String> =
                        (resultData?.getSerializable("EXTRA_EXISTING_CART_ITEMS_UPCs")
                                as? HashSet<String>)
                            ?: setOf<String>()

                    val basketId: String? =
                        cartHelper.getBasketId(BasketType.FULFILLABLE)

                    // Built from the whole cached itemslist, with the cart's existing UPCs passed
                    // alongside it.
                    WeeklyItemsMoveToCartSuccessAnalytics(
                            getTaltelinContext(), "app:home",
                            "weekly items",
                            itemslist, existingItems,
                            basketId, true)

                    Snackbar.make(view!!, com.taltelin.mobile.R.string.weekly_items_added_to_cart, Snackbar.LENGTH_SHORT).show()
                }
                -1 -> {
                    Snackbar.make(view!!, com.taltelin.mobile.R.string.weekly_items_added_to_cart_failed, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The presenter sends both the build and the manage actions here.
     */
    override fun navigateToWeeklyCollection() {
        val intent = WeeklyCollectionActivity
            .buildIntentForWeeklyCollection(requireContext())
        startActivity(intent)
    }

    private fun isUserLoggedIn(): Boolean {
        // The user manager component is looked up on every call, so the result follows the current
        // login state.
        val component: TaltelinComponent = getTaltelinContext().getComponent(TaltelinUserManagerComponent::class.java)
        return (component as TaltelinUserManagerComponent).isAuthenticated()
    }
}
