/*
 * Displays a cancelled order's details as a header row, one row per order item and a footer row.
 * Nothing shows until setPurchaseDetails is called, because getItemCount returns 0 before then.
 * Item rows report presses and actions by adapter position, and these are shifted down by one for
 * the header before being passed to the Host. updateItemAtPosition does the reverse shift. Header
 * and footer holders receive this adapter as an OrderDetailAdapter, and its store-address and
 * substitution callbacks forward to the Host.
 */
package com.taltelin.mobile.purchasehistory.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.taltelin.mobile.R
import com.taltelin.mobile.components.adapter.TaltelinAdapter
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.orderprocessing.adapter.BasketReviewViewHolder
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.purchasehistory.model.OrderItem
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails
import com.taltelin.mobile.purchasehistory.ui.viewholder.PurchaseDetailFooterViewHolder
import com.taltelin.mobile.purchasehistory.ui.viewholder.PurchaseDetailHeaderViewHolder
import com.taltelin.mobile.store.model.Address

/**
 * Adapter for the details of a cancelled order
 */
class CancelledOrderDetailAdapter(
        private val taltelinContext: TaltelinContext,
        private val host: Host
) : OrderDetailAdapter(), TaltelinAdapter, ProductViewHolder.ItemActionListener, ProductViewHolder.ItemPressListener {

    /**
     * Item callbacks here receive item indices that exclude the header row, not adapter positions.
     */
    interface Host {

        fun showAllowSubsInstructionsInfo()

        fun onStoreAddressClick(address: Address)

        fun showItemDetails(position: Int)

        fun onItemAction(position: Int, itemAction: ProductManager.ItemAction)
    }

    /**
     * Set only through setPurchaseDetails; reading it earlier throws, and getItemCount guards
     * against that.
     */
    private lateinit var purchaseDetails: PurchaseDetails

    fun setPurchaseDetails(purchaseDetails: PurchaseDetails) {
        this.purchaseDetails = purchaseDetails
        // Refreshes every row, because the item count and all bound content may change together.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.purchase_details_header -> createHeaderViewHolder(inflater,
                    parent)
            R.layout.purchase_details_footer -> createFooterViewHolder(inflater,
                    parent)
            R.layout.cart_review_row -> createProductCardViewHolder(parent)
            else -> throw IllegalStateException("Unable to create view holder " +
                    "for unknown view type: $viewType")
        }
    }

    private fun createHeaderViewHolder(inflater:LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.purchase_details_header, parent, false)
        val adapter : OrderDetailAdapter = this
        return PurchaseDetailHeaderViewHolder(view, adapter)
    }

    private fun createFooterViewHolder(inflater:LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.purchase_details_footer, parent, false)
        val adapter : OrderDetailAdapter = this
        return PurchaseDetailFooterViewHolder(view, adapter)
    }

    private fun createProductCardViewHolder(parent: ViewGroup): BasketReviewViewHolder {
        // Uses read-only preferences and registers this adapter as both the press and the action
        // listener, so item taps come back through onItemPressed and onItemAction.
        return BasketReviewViewHolder.Builder(taltelinContext, parent)
                .withAisleHidden()
                .withProductCategoryHidden()
                .withQuantityText()
                .withReadOnlyPreferences()
                .withItemPressListener(this)
                .withItemActionListener(this)
                .create()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Checks the header first, and every row between header and footer is treated as an order
        // item.
        if (isHeader(position)) {
            (holder as PurchaseDetailHeaderViewHolder)
                    .bind(purchaseDetails.orderSummary, purchaseDetails.isSubstitutionAllowedForAllItems, false, false)
        } else if (isFooter(position)) {
            (holder as PurchaseDetailFooterViewHolder)
                    .bind(purchaseDetails.orderSummary, false)
        } else {
            (holder as BasketReviewViewHolder).bind(getOrderItem(position))
        }
    }

    private fun isFooter(position: Int): Boolean {
        // The footer is the last row. With 3 items the count is 3 + 2 = 5, so the footer sits at 5
        // - 1 = 4.
        return (position == purchaseDetails.items.size + HEADER_FOOTER_COUNT - 1)
    }

    private fun getOrderItem(position: Int): OrderItem {
        // Adapter position 1 maps to items[0].
        return purchaseDetails.items[getItemPositionExcludingHeaders(position)]
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isHeader(position) -> R.layout.purchase_details_header
            isFooter(position) -> R.layout.purchase_details_footer
            else -> R.layout.cart_review_row
        }
    }

    internal fun updateItemAtPosition(position: Int) {
        // Takes an item index and adds one for the header row, the inverse of
        // getItemPositionExcludingHeaders, so item 0 refreshes adapter row 1.
        notifyItemChanged(position + 1)
    }

    override fun getItemCount(): Int {
        // Returns 0 until details are set, so no row is bound before purchaseDetails is
        // initialized. An empty item list still gives 2 rows, the header and the footer.
        return if (::purchaseDetails.isInitialized)
            purchaseDetails.items.size + HEADER_FOOTER_COUNT
        else
            0
    }


    override fun showAllowSubsInstructionsInfo() {
        host.showAllowSubsInstructionsInfo()
    }

    override fun onStoreAddressClick(address: Address) {
        host.onStoreAddressClick(address)
    }

    override fun onItemPressed(position: Int) {
        // Converts the adapter position to an item index before calling the host.
        host.showItemDetails(getItemPositionExcludingHeaders(position))
    }

    override fun onItemAction(position: Int, itemAction: ProductManager.ItemAction) {
        host.onItemAction(getItemPositionExcludingHeaders(position), itemAction)
    }

    private fun isHeader(position: Int): Boolean {
        return position == 0
    }

    override fun getItemPositionExcludingHeaders(adapterPosition: Int): Int {
        // Only the header comes before the item rows, so one is subtracted.
        return adapterPosition - 1
    }

    companion object {

        /**
         * Counts one header and one footer.
         */
        private const val HEADER_FOOTER_COUNT = 2
    }
}
