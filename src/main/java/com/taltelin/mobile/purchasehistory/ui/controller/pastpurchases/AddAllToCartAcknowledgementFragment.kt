/*
 * Shows the user which products from an "add all to cart" action need their attention, using only
 * what buildFragment packed into the arguments Bundle. buildFragment stores the unavailable list,
 * the weighted list and a total item count. When the view is created, getAdapter reads them back
 * and builds an AcknowledgementListAdapter, which a vertical RecyclerView then displays with
 * divider decoration. The arguments must be in place before the view is created, because
 * getAdapter fails on a missing Bundle.
 */
package com.taltelin.mobile.purchasehistory.ui.controller.pastpurchases

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taltelin.fragments.common.AbstractFragment
import com.taltelin.mobile.R
import com.taltelin.mobile.components.recyclerview.PaddedShadowDividerItemDecoration
import com.taltelin.mobile.productcatalog.domain.ProductViewModel
import com.taltelin.mobile.purchasehistory.ui.adapter.AcknowledgementListAdapter

/**
 * Fragment displays after adding an order to the cart for users to recognize what items were
 * missed.
 */
class AddAllToCartAcknowledgementFragment : AbstractFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.add_all_to_cart_acknowledge_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val adapter = getAdapter()
        val repurchaseAcknowledgementList = requireView().findViewById<RecyclerView>(R.id.repurchase_acknowledge_list)
        repurchaseAcknowledgementList.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.repurchase_acknowledge_list).layoutManager = LinearLayoutManager(context)
        // The divider decoration gets the same adapter instance that the list uses.
        requireView().findViewById<RecyclerView>(R.id.repurchase_acknowledge_list)
                .addItemDecoration(PaddedShadowDividerItemDecoration(context, adapter))
    }

    /**
     * Get the adapter for displaying AcknowledgementListAdapter
     */
    private fun getAdapter() : AcknowledgementListAdapter {
        // This throws NullPointerException if the fragment was created without buildFragment,
        // because no arguments Bundle was set.
        val arguments : Bundle = arguments!!
        // getParcelableArrayList returns null for a missing key, and that null is passed to the
        // adapter unchanged.
        val unavailableItems = arguments.getParcelableArrayList<ProductViewModel>(EXTRA_UNAVAILABLE_ITEMS)
        val weightedItems = arguments.getParcelableArrayList<ProductViewModel>(EXTRA_WEIGHTED_ITEMS)
        // The count falls back to 0 if the key is absent.
        val totalAvailableItems = arguments.getInt(EXTRA_TOTAL_ITEMS)
        return AcknowledgementListAdapter(taltelinContext, totalAvailableItems, unavailableItems, weightedItems)
    }

    companion object {
        /**
         * The keys are private, so only buildFragment in this class can write arguments that
         * getAdapter can read.
         */
        private const val EXTRA_TOTAL_ITEMS: String = "EXTRA_TOTAL_ITEMS"
        private const val EXTRA_UNAVAILABLE_ITEMS: String = "EXTRA_UNAVAILABLE_ITEMS"
        private const val EXTRA_WEIGHTED_ITEMS: String = "EXTRA_WEIGHTED_ITEMS"
        const val FRAGMENT_TAG = "AddAllToCartAcknowledgeFragment"

        /**
         * Create the acknowledgement fragment for the unavailable and weighted items
         */
        @JvmStatic
        fun buildFragment(unavailableItemsList: List<ProductViewModel>,
                          weightedItemsList: List<ProductViewModel>, itemsCount: Int):
                AddAllToCartAcknowledgementFragment {
            val fragment = AddAllToCartAcknowledgementFragment()
            val bundle = Bundle()
            // putParcelableArrayList needs an ArrayList, so any List the caller passes is copied
            // into a new one.
            bundle.putParcelableArrayList(EXTRA_UNAVAILABLE_ITEMS, ArrayList(unavailableItemsList))
            bundle.putParcelableArrayList(EXTRA_WEIGHTED_ITEMS, ArrayList(weightedItemsList))
            bundle.putInt(EXTRA_TOTAL_ITEMS, itemsCount)
            fragment.arguments = bundle
            return fragment
        }
    }
}
