/*
 * Shows the cart items that a third-party delivery checkout cannot fulfil, switching among a
 * progress bar, a list and an error message. The fragment injects a view-model factory, gets its
 * view model and observes two LiveData streams: a state stream that picks which of the three views
 * is visible or closes the host activity, and an item list that fills the adapter. The view model
 * is started on every onStart and finished in onDestroyView.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.checkout.config.CheckoutComponentProvider
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration

import javax.inject.Inject
import javax.inject.Named

/**
 * Third Party Undeliverable Fallout Fragment
 *
 * A fragment that displays undeliverable items for third party delivery services,
 * such as Instacart.
 * Each undeliverable item is displayed to the client in this fragment.
 */
class ThirdPartyItemFalloutFragment : AbstractFragment() {

    /**
     * Filled by the checkout component at the start of onCreate; it must be set before the view
     * model is requested.
     */
    @Inject
    @Named("THIRD_PARTY_FALLOUT_VIEW_MODEL")
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment through ViewModelProviders, so the same instance is returned when
     * the fragment is recreated after a configuration change.
     */
    private lateinit var
            viewModel: ThirdPartyItemFalloutViewModel

    /**
     * Instacart adapter
     */
    val adapter = ThirdPartyItemFalloutAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so viewModelFactory is set before it is read two lines below;
        // reading a lateinit field before injection would throw.
        CheckoutComponentProvider.INSTANCE.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ThirdPartyItemFalloutViewModel::class.java)

        // Observers are registered once, with the fragment as lifecycle owner. LiveData delivers
        // values only while the fragment is at least started, which comes after onViewCreated, so
        // the requireView() calls in handleState find the inflated layout.
        setupObservers()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The same RecyclerView is looked up three times and gets a vertical linear layout, this
        // fragment's single adapter, and a padded divider built from that same adapter.
        requireView().findViewById<RecyclerView>(R.id.instacart_fallout_recycler).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.instacart_fallout_recycler).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.instacart_fallout_recycler).addItemDecoration(
            PaddedDividerItemDecoration(context, adapter)
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so viewModel.start() is
        // called again each time and not only once.
        viewModel.start()
    }

    override fun updateActionBar() {
        updateSupportActionBar(
            this.getString(R.string.checkout_undeliverable_items_title))
    }

    private fun setupObservers() {
        viewModel.stateLiveData.observe(
                this,
                Observer { state ->
                    handleState(state)
                })

        viewModel.unavailableProducts.observe(
                this,
                Observer { unavailableProducts: List<CartItem>? ->
                    if (unavailableProducts != null &&
                            unavailableProducts.isNotEmpty()) {
                        adapter.setUnavailableItems(ArrayList(unavailableProducts))
                    } else {
                        handleState(ThirdPartyItemFalloutViewModel.STATE.ERROR)
                    }
                })
    }

    /**
     * The parameter is nullable because LiveData may deliver null. Null falls into the else branch
     * together with ERROR and any other unlisted state, so only the error text is shown.
     */
    private fun handleState(state: ThirdPartyItemFalloutViewModel.STATE?) {
        when (state) {
            ThirdPartyItemFalloutViewModel.STATE.LOADING -> {
                requireView().findViewById<ProgressBar>(R.id.instacart_fallout_progress).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.instacart_fallout_recycler).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.instacart_fallout_error).visibility =
                    View.GONE
            }
            ThirdPartyItemFalloutViewModel.STATE.UNRESOLVED_ITEMS_RETRIEVED -> {
                requireView().findViewById<RecyclerView>(R.id.instacart_fallout_recycler).visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.instacart_fallout_progress).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.instacart_fallout_error).visibility =
                    View.GONE
            }
            // Ends the host activity instead of removing this fragment. If the fragment is
            // detached, activity is null and nothing happens.
            ThirdPartyItemFalloutViewModel.STATE.CLOSE -> activity?.finish()
            else -> {
                requireView().findViewById<ProgressBar>(R.id.instacart_fallout_progress).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.instacart_fallout_recycler).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.instacart_fallout_error).visibility =
                    View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with viewModel.start() in onStart and runs when the view is torn down. The
        // observers added in onCreate stay tied to the fragment's own lifecycle, not to the view.
        viewModel.finish()
    }

    override fun getAnalyticsPageName(): String? {
        return "app:checkout:clicklist:undeliverable-items"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_third_party_item_fallout
    }

    companion object {
        private const val UNAVAILABLE_ITEMS_UPCS = "UNAVAILABLE_ITEMS_UPCS"

        /**
         * Builds the fragment with an empty arguments Bundle. Nothing is passed in, because the
         * items come from the view model.
         */
        @JvmStatic
        fun buildInstacartItemFalloutFragment(): ThirdPartyItemFalloutFragment {
            val fragment = ThirdPartyItemFalloutFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
