/*
 * Shows the weekly collection products and the current store or delivery address, switching the
 * layout between an empty state and populated lists as the view model's LiveData emits. onCreate
 * injects dependencies, gets a view model scoped to the host activity and subscribes to its
 * product list; onViewCreated builds the adapter and click listeners; onResume calls the view
 * model's onAttach, refreshes the shopping context row and sets onboarding visibility. Row actions
 * go back to the view model through onItemAction. A repurchase-regulars feature toggle changes
 * which empty-state and onboarding views appear.
 */
package com.taltelin.mobile.weeklyitems.fragments.viewcollection

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.addressmanagement.controller.AddressManagementActivity
import com.taltelin.mobile.addressmanagement.util.DeliveryAddressPreferences
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.onboarding.StartOnboardingHelper
import com.taltelin.mobile.preferredstore.UserStoreManagerComponent
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.store.model.Address
import com.taltelin.mobile.store.model.ShoppingContext
import com.taltelin.mobile.store.utils.ShoppingContextUtils
import com.taltelin.mobile.storelocator.StoreLocatorFragmentActivity
import com.taltelin.mobile.weeklyitems.adapters.WeeklyItemsAdapter
import com.taltelin.mobile.weeklyitems.dagger.WeeklyItemsComponentProvider
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionProductItem
import com.taltelin.mobile.weeklyitems.viewmodel.WeeklyItemsViewModel

import javax.inject.Inject
import javax.inject.Named

import kotlin.jvm.JvmStatic

class ViewWeeklyCollectionFragment : AbstractFragment(), ProductViewHolder.ItemActionListener {

    companion object {
        const val TAG = "ViewWeeklyCollectionFragment"
        @JvmStatic
        fun newInstance() = ViewWeeklyCollectionFragment()
    }

    private lateinit var viewModel: WeeklyItemsViewModel

    /**
     * The "weeklyItems" qualifier selects which injected factory builds WeeklyItemsViewModel.
     */
    @Inject
    @field:Named("weeklyItems")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var configurationClient: ConfigurationClient

    /**
     * Created in onViewCreated; using it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: WeeklyItemsAdapter
    /**
     * Stays null until onResume sees a valid context, so store row taps do nothing before that; an
     * invalid context later keeps the last valid one.
     */
    private var shoppingContext: ShoppingContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the next statement, which reads the injected viewModelFactory.
        WeeklyItemsComponentProvider.weeklyItemsComponent().inject(this)

        // Using the activity as scope means the view model outlives this fragment and is shared
        // with anything else in the activity that asks for the same class.
        viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
            .get(WeeklyItemsViewModel::class.java)
        // The LiveData observer only fires once the fragment is started, which is after
        // onViewCreated, so adapter and view exist by then. A null emission becomes an empty list
        // and shows the empty state.
        viewModel.weeklyCollectionLiveData.observe(this, Observer<List<WeeklyCollectionProductItem>> { weeklyCollectionProducts ->
            onWeeklyItemsUpdated(weeklyCollectionProducts.orEmpty(), this@ViewWeeklyCollectionFragment)
        })

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_build_your_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Starts with an empty mutable list; real items arrive through setAdapterItems in
        // onWeeklyItemsUpdated.
        adapter = WeeklyItemsAdapter(taltelinContext, mutableListOf(), this, true)

        // Hides both recyclers until the first non-empty emission.
        showEmptyState()

        val regularStoreRowView = getView()!!.findViewById<View>(R.id.collection_store_row)
        regularStoreRowView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                navigateBasedOnShoppingContext()
            }
        })
        // Dismissing stores a true repurchase onboarding flag, which keeps the section hidden on
        // later resumes.
        val onboardingCloseButton = getView()!!.findViewById<View>(R.id.onboarding_close) as ImageView

        onboardingCloseButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val onboardingSection = getView()!!.findViewById<View>(R.id.onboarding_section)
                onboardingSection.setVisibility(View.GONE)
                StartOnboardingHelper.setRepurchaseOnBoarding(getTaltelinContext(), true)
            }
        })
        // Only this recycler gets the adapter; weekly_items_recycler is just shown and hidden
        // here.
        val weeklyItemsRecyclerView = getView()!!.findViewById<View>(R.id.build_collection_recyclerView) as RecyclerView
        weeklyItemsRecyclerView.setAdapter(adapter)
    }

    private fun onWeeklyItemsUpdated(weeklyProductItems: List<WeeklyCollectionProductItem>, viewFragment: ViewWeeklyCollectionFragment) {
        // The cast requires the inflated layout's root to be a NestedScrollView; any other root
        // throws ClassCastException.
        val nestedScrollView = viewFragment.view as NestedScrollView

        // toMutableList gives the adapter its own copy rather than the LiveData's list.
        adapter.setAdapterItems(weeklyProductItems.toMutableList())

        if (weeklyProductItems.isEmpty()) {
            showEmptyState()
        } else {
            showPopulatedState()
        }
        // Scroll to the bottom when the item count has shrunk
        if (isRepurchaseRegularsFeatureEnabled() && adapter.hasCountDecreased) {
            nestedScrollView.smoothScrollTo(0, nestedScrollView.getBottom())
        }
    }

    public override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first.
        viewModel.onAttach()

        val userStoreManager = taltelinContext.getComponent(UserStoreManagerComponent::class.java) as UserStoreManagerComponent
        val currentShoppingContext = userStoreManager.currentShoppingContext
        // When the context is not valid, the previous shoppingContext and the row texts are left
        // as they were.
        if (ShoppingContextUtils.isValid(currentShoppingContext)) {
            shoppingContext = currentShoppingContext
            setShoppingContextDetails(currentShoppingContext!!)
        }
        // This runs after onViewCreated, so when the toggle is on it hides the empty-collection
        // view that showEmptyState may have shown, and when it is off it shows that view only
        // when no items are listed.
        setRepurchaseRegularOnBoarding()
    }

    /**
     * With the toggle on, onboarding shows unless it was dismissed and the empty view is always
     * hidden. With it off, onboarding is always hidden and the empty view is shown only when the
     * current list is null or empty.
     */
    private fun setRepurchaseRegularOnBoarding() {
        if (isRepurchaseRegularsFeatureEnabled()) {
            if (StartOnboardingHelper.getRepurchaseOnBoarding(getTaltelinContext())) {
                val onboardingSection = getView()!!.findViewById<View>(R.id.onboarding_section)
                onboardingSection.setVisibility(View.GONE)
            } else {
                val onboardingSection = getView()!!.findViewById<View>(R.id.onboarding_section)
                onboardingSection.setVisibility(View.VISIBLE)
            }

            val emptyCollectionView = getView()!!.findViewById<View>(R.id.empty_collection_view) as LinearLayout
            emptyCollectionView.setVisibility(View.GONE)
        } else {
            val onboardingSection = getView()!!.findViewById<View>(R.id.onboarding_section)
            onboardingSection.setVisibility(View.GONE)
            val emptyCollectionView = getView()!!.findViewById<View>(R.id.empty_collection_view) as LinearLayout
            // Reads the LiveData's current value directly; a value not yet set counts as empty.
            if (viewModel.weeklyCollectionLiveData.value.orEmpty().isEmpty()) {
                emptyCollectionView.setVisibility(View.VISIBLE)
            } else {
                emptyCollectionView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Both recyclers are hidden in either toggle state; the empty view becomes visible only with
     * the toggle off.
     */
    fun showEmptyState() {
        if (isRepurchaseRegularsFeatureEnabled()) {
            val emptyCollectionView = getView()!!.findViewById<View>(R.id.empty_collection_view) as LinearLayout
            emptyCollectionView.setVisibility(View.GONE)
        } else {
            val emptyCollectionView = getView()!!.findViewById<View>(R.id.empty_collection_view) as LinearLayout
            emptyCollectionView.setVisibility(View.VISIBLE)
        }
        val weeklyItemsRecyclerView = getView()!!.findViewById<View>(R.id.weekly_items_recycler) as RecyclerView
        weeklyItemsRecyclerView.setVisibility(View.GONE)
        val buildCollectionRecyclerView = getView()!!.findViewById<View>(R.id.build_collection_recyclerView) as RecyclerView
        buildCollectionRecyclerView.setVisibility(View.GONE)
    }

    /**
     * Shows both recyclers whatever the toggle state.
     */
    fun showPopulatedState() {
        val buildCollectionRecyclerView = getView()!!.findViewById<View>(R.id.build_collection_recyclerView) as RecyclerView
        buildCollectionRecyclerView.setVisibility(View.VISIBLE)
        val weeklyItemsRecyclerView = getView()!!.findViewById<View>(R.id.weekly_items_recycler) as RecyclerView
        weeklyItemsRecyclerView.setVisibility(View.VISIBLE)
        val emptyCollectionView = getView()!!.findViewById<View>(R.id.empty_collection_view) as LinearLayout
        emptyCollectionView.setVisibility(View.GONE)
    }

    /**
     * Fills the two store row lines; only "HomeDelivery" takes the delivery branch and every other
     * shipment type is treated as a store.
     */
    fun setShoppingContextDetails(shoppingContext: ShoppingContext) {
        val setLocationAddress1TextView: TextView
        val setLocationAddress2TextView: TextView
        if (shoppingContext.shipmentType == "HomeDelivery") {
            setLocationAddress1TextView = getView()!!.findViewById<View>(R.id.store_information_1) as TextView
            setLocationAddress1TextView.setText(getString(R.string.delivering_to))
            // The saved address is looked up by the destination zip code.
            val previousAddressForZip = DeliveryAddressPreferences.getPreviousAddress(getTaltelinContext(), shoppingContext.location.destination.zipCode)
            setLocationAddress2TextView = getView()!!.findViewById<View>(R.id.store_information_2) as TextView
            val zipcode: String
            // Despite its name, zipcode holds the saved street line when one exists. For example,
            // zip "12345" with no saved address shows "12345", while a saved address shows its
            // first street line instead.
            if (previousAddressForZip != null) {
                zipcode = previousAddressForZip.streetAddressLine1
            } else {
                zipcode = shoppingContext.location.destination.zipCode
            }
            setLocationAddress2TextView.setText(zipcode)
        } else {
            setLocationAddress1TextView = getView()!!.findViewById<View>(R.id.store_information_1) as TextView
            setLocationAddress1TextView.setText(getString(R.string.shopping_at))
            setLocationAddress2TextView = getView()!!.findViewById<View>(R.id.store_information_2) as TextView
            // The cast throws ClassCastException if the store's address is not an Address.
            setLocationAddress2TextView.setText((shoppingContext.location.destination.store.address as Address).streetAddress)
        }
    }

    fun navigateBasedOnShoppingContext() {
        // Shipment types other than "ElveTro" and "HomeDelivery", or a null shoppingContext,
        // leave the store row tap doing nothing.
        if (shoppingContext?.shipmentType == "ElveTro") {
            // "ElveTro" opens the store locator.
            startActivity(StoreLocatorFragmentActivity.getIntentForHomeStoreIndicator(getContext()))
            return
        }
        if (shoppingContext?.shipmentType == "HomeDelivery") {
            // The analytics navigation event is posted before the address list opens.
            val navigateEvent = StartNavigateEvent(getTaltelinContext(), "delivery address", "weekly item suggestions", "app:products:weekly-items")
            navigateEvent.post()
            val deliveryAddressIntent = AddressManagementActivity.buildIntentToAddressList(getContext(), false)
            startActivity(deliveryAddressIntent)
            return
        }
    }

    override fun onItemAction(position: Int, itemAction: ProductManager.ItemAction) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are dropped.
        if (position < 0) {
            return
        }

        // The lookup uses the raw adapter position, but the view model gets the position with
        // headers excluded. When the adapter returns no view model for the position, nothing
        // happens.
        adapter.viewModelForPosition(position)?.let {
            viewModel.handleItemAction(it, itemAction, adapter.getItemPositionExcludingHeaders(position))
        }
    }

    private fun isRepurchaseRegularsFeatureEnabled(): Boolean {
        // The toggle is read again on every call, so a change takes effect at the next update,
        // resume or tap.
        return configurationClient.isFeatureToggleEnabled(FeatureSet.FeatureToggle.FEATURE_TOGGLE_REPURCHASE_REGULARS)
    }
}
