package com.taltelin.mobile.checkout.ui.itemreview

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.context.TaltelinContext

/**
 * A Recycler View Adapter that works with a [CheckoutItemReviewViewHolder] to render enriched
 * products from the user's cart on the Item Review Step in the Checkout Flow.
 *
 * @param taltelinContext The taltelin context used to create [CheckoutItemReviewViewHolder]s
 */
class ItemReviewAdapter(
        private val taltelinContext: TaltelinContext) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    PaddedDividerItemDecoration.DecorationAdapter {

    var items: List<CartItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val builder = CheckoutItemReviewViewHolder.Builder(taltelinContext, parent)
            .withQuantityText()
            .withAisleHidden()
            .withProductCategoryHidden()
        return CheckoutItemReviewViewHolder(builder)
    }

    /**
     * The cast holds only because onCreateViewHolder always builds a CheckoutItemReviewViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckoutItemReviewViewHolder).bind(items[position])
    }

    /**
     * Should draw decoration for this view.
     *
     * @param viewType the view type
     * @param adapterPos the adapter pos
     *
     * @return true, if successful
     */
    override fun shouldShowDecoration(viewType: Int, adapterPos: Int): Boolean {
        // Every row gets a divider, including the last.
        return true
    }

    /**
     * Sets the data to be displayed by this adapter, sorted by display title.
     *
     * @param reviewItems the ArrayList of enriched products to bind.
     */
    fun setItems(reviewItems: ArrayList<CartItem>) {
        // Sorted into a new list, so later changes to the caller's ArrayList do not reach the
        // adapter; equal titles keep their input order because the sort is stable.
        items = reviewItems.sortedWith(compareBy { it.displayTitle })
        // A full refresh is used because sorting can move every row, so per-item change
        // notifications would not line up.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
