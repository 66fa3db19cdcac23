/*
 * Shows a paged list of recently purchased items, drawn entirely from the screen state of
 * RecentItemsViewModel. onViewCreated wires the RecyclerView, pull-to-refresh and the retry button
 * to a fresh load, starts the first load, and then subscribes to the view model's state and
 * one-off events. Each state emission resets the visibility flags and passes the items to the
 * adapter. The adapter reports taps through the Host callbacks, which forward to the view model,
 * while navigation, dialogs and eSpot deep links are driven by the observed events. The eSpot view
 * model is built from the same factory and is told to send its end analytics on every pause.
 */
package com.taltelin.mobile.recentitems.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltelin.mobile.commons.viewmodel.ProductViewModel
import com.taltelin.mobile.components.recyclerview.LinearLayoutScrollToEndListener
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.espot.view.listeners.ESpotToaRecyclerViewScrollListener
import com.taltelin.mobile.espot.viewmodel.ESpotToaViewModel
import com.taltelin.mobile.modality.data.LAFSelectors
import com.taltelin.mobile.postorder.util.PostOrderNavHelper
import com.taltelin.mobile.productcatalog.addproduct.usecase.ItemAction
import com.taltelin.mobile.recentitems.R
import com.taltelin.mobile.recentitems.RecentItemsViewModel
import com.taltelin.mobile.recentitems.databinding.RecentItemsFragmentBinding
import com.taltelin.mobile.recentitems.model.RecentItemsErrorMessage
import com.taltelin.mobile.recentitems.model.RecentItemsScreenState
import com.taltelin.mobile.recentitems.utility.RecentItemsAnalytics
import com.taltelin.mobile.shoppinglist.interactor.ShoppingListInteractor
import com.taltelin.mobile.shoppinglist.ui.CreateNewShoppingListFragment
import com.taltelin.mobile.ui.ViewBindingFragment
import com.taltelin.mobile.ui.extensions.openAlertDialog
import com.taltelin.mobile.user.TaltelinUserManagerComponent
import javax.inject.Inject

/**
 * A Fragment that displays the list of the Recent Purchased Items
 */
class RecentItemsFragment :
    ViewBindingFragment<RecentItemsFragmentBinding>(RecentItemsFragmentBinding::inflate),
    LinearLayoutScrollToEndListener.Host,
    RecentItemsAdapter.Host {

    @Inject
    internal lateinit var config: ConfigurationComponent

    @Inject
    internal lateinit var analytics: RecentItemsAnalytics

    @Inject
    internal lateinit var navHelper: PostOrderNavHelper

    @Inject
    internal lateinit var userManager: TaltelinUserManagerComponent

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var lafSelectors: LAFSelectors

    /**
     * A boolean indicated whether eSpot call is made or not.
     * True if made else false.
     */
    private var hasRequestedESpot = false

    private lateinit var scrollListener: LinearLayoutScrollToEndListener

    /**
     * Read lazily from the arguments that newInstance sets, and false when there are no arguments
     * or no key.
     */
    private val isFromModify: Boolean by lazy {
        arguments?.getBoolean(FROM_MODIFY_BUNDLE_KEY) ?: false
    }

    private val viewModel: RecentItemsViewModel by viewModels {
        viewModelFactory
    }

    val eSpotViewModel: ESpotToaViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Built once, on first access, which must come after a view exists because viewLifecycleOwner
     * is read here; onViewCreated makes that first access when it assigns the adapter.
     */
    private val itemAdapter: RecentItemsAdapter by lazy {
        RecentItemsAdapter(
            userManager,
            config,
            viewModel,
            eSpotViewModel,
            viewLifecycleOwner,
            this@RecentItemsFragment,
            lafSelectors.hideStoreBasedFeatures(),
            isFromModify
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Calls onScrollEnd as the user nears the end of the list, with LOAD_MORE_OFFSET (5) as
        // the offset. onStateChange calls eventHandled on this listener once no request is in
        // process.
        scrollListener = LinearLayoutScrollToEndListener(linearLayoutManager, this, LOAD_MORE_OFFSET)

        // Both refresh paths pass true, while onScrollEnd calls getRecentItems with no argument to
        // load the next page.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.getRecentItems(true) }
        binding.recentItemsRetryButton.setOnClickListener { viewModel.getRecentItems(true) }

        binding.productList.apply {
            layoutManager = linearLayoutManager
            adapter = itemAdapter
            addOnScrollListener(
                ESpotToaRecyclerViewScrollListener(eSpotViewModel, linearLayoutManager)
            )
            addOnScrollListener(scrollListener)
        }

        viewModel.getRecentItems(true)

        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        analytics.recentItemsPageLoaded()
    }

    override fun onPause() {
        super.onPause()
        eSpotViewModel.sendEspotEndAnalytics()
    }

    private fun setupObservers() {
        viewModel.screenState.observe(viewLifecycleOwner, ::onStateChange)
        viewModel.goToPdpEvent.observe(viewLifecycleOwner) { (position, upc) ->
            launchPDP(position, upc)
        }
        viewModel.showErrorEvent.observe(viewLifecycleOwner, ::showError)
        viewModel.showCreateListEvent.observe(viewLifecycleOwner, ::showCreateListDialog)
        eSpotViewModel.goToESpotToaEvent.observe(viewLifecycleOwner, ::launchEspotDeepLink)
    }

    /**
     * Every emission resets the whole screen. Example: with no error and no items, noDataLayout
     * shows and the list and error container hide. With a non-null error, errorContainer shows
     * that message and noDataLayout hides, whatever the items are.
     */
    private fun onStateChange(state: RecentItemsScreenState) = binding.run {
        loadingSpinner.isVisible = state.refreshing
        swipeRefreshLayout.isRefreshing = state.loadingMore
        // eventHandled is skipped while a request is in process, so the end-of-list event stays
        // unacknowledged until the load finishes.
        if (!state.requestInProcess) {
            scrollListener.eventHandled()
        }
        noDataLayout.isVisible = state.error == null && state.items.isEmpty()
        errorContainer.isVisible = state.error != null
        state.error?.let { errorMsg ->
            errorMessage.setText(errorMsg.message)
        }
        productList.isVisible = state.items.isNotEmpty()

        itemAdapter.setItems(state.items)

        // Request the eSpot once the fragment is resumed
        if (!hasRequestedESpot && state.eSpotRequest != null) {
            hasRequestedESpot = true
            // launchWhenResumed holds the block until the fragment is resumed, so a state arriving
            // before onResume still requests the eSpot later. The configure lambda sets
            // itemPosition to 1 on the request.
            lifecycleScope.launchWhenResumed {
                eSpotViewModel.getESpotData(state.eSpotRequest, configure = { it.itemPosition = 1 })
            }
        }
    }

    private fun launchPDP(position: Int, upc: String) {
        navHelper.goToPdpFromPostOrder(this, upc, position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Quantities are refreshed only for this request code, so cart counts changed on the
        // screen that returned show in the list.
        if (requestCode == 3324) {
            viewModel.refreshProductQuantities() // Refreshing cart quantities
        }
    }

    private fun showError(error: RecentItemsErrorMessage) {
        openAlertDialog(title = error.title, message = error.message)
    }

    /**
     * The dialog gets two callbacks: one to redraw the adapter and one to refresh quantities, so
     * the list reflects the item that was added.
     */
    private fun showCreateListDialog(itemToBeAdded: ShoppingListInteractor.ItemActionData) {
        CreateNewShoppingListFragment.showDialog(
            parentFragmentManager,
            itemToBeAdded,
            itemAdapter::notifyDataSetChanged,
            viewModel::refreshProductQuantities
        )
    }

    /**
     * Returns null and does nothing when the fragment is not attached to an activity.
     */
    private fun launchEspotDeepLink(url: String) = activity?.let {
        navHelper.launchDeepLink(it, url)
    }

    override fun onScrollEnd() {
        viewModel.getRecentItems() // scrolling on though list will not pass in any param
    }

    /**
     * Item, options and total-quantity taps all go to goToPdp. The actual navigation happens in
     * launchPDP when goToPdpEvent fires.
     */
    override fun onItemPressed(position: Int) {
        viewModel.goToPdp(position)
    }

    override fun onViewOptionsPressed(position: Int) {
        viewModel.goToPdp(position)
    }

    override fun onTotalCartQuantityPressed(position: Int) {
        viewModel.goToPdp(position)
    }

    /**
     * The cart quantity and the action are passed through unchanged, and the view model decides
     * what to do with them.
     */
    override fun onItemAction(cartQty: Int, position: Int, itemAction: ItemAction) {
        viewModel.handleItemAction(cartQty, position, itemAction)
    }

    /**
     * Lets the adapter fetch the current product for a position from the view model; the result
     * may be null.
     */
    override fun updateListQuantity(position: Int): ProductViewModel? =
        viewModel.getProductViewModel(position)

    companion object {
        const val FROM_MODIFY_BUNDLE_KEY = "FROM_MODIFY_BUNDLE_KEY"

        const val FRAGMENT_TAG = "MY PURCHASES RECENT ITEMS FRAGMENT"
        val PAGE_TITLE = R.string.recent_items_title
        private const val LOAD_MORE_OFFSET = 5

        // Stores fromModify in the arguments, where isFromModify reads it and passes it on to the
        // adapter.
        fun newInstance(fromModify: Boolean = false) =
            RecentItemsFragment().apply {
                arguments = bundleOf(FROM_MODIFY_BUNDLE_KEY to fromModify)
            }
    }
}
