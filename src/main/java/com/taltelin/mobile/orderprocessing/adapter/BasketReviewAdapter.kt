/*
 * Feeds a RecyclerView with one header row followed by one row per cart item. Adapter positions
 * map to list indexes by subtracting HEADER_COUNT. The header's allow-all-substitutes checkbox and
 * the per-item substitution flags are kept consistent through mAllowAllSubs. Toggling the header
 * sets every item, and toggling one item recomputes whether all items allow substitutes and
 * rebinds the header. Edits to substitutes or special instructions mark the item for sync, and the
 * host receives the product-detail, info and bulk-toggle callbacks. cartItemList is lateinit, so
 * updateBasketItems must run before rows bind; until then getItemCount reports 0.
 */
package com.taltelin.mobile.orderprocessing.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView

import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.product.AddSpecialInstructionsEvent
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.components.adapter.TaltelinAdapter
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.context.TaltelinContext

/**
 * The Recyclerview adapter used to display the review screen in the order pipeline.
 */
open class BasketReviewAdapter(
    private val mTaltelinContext: TaltelinContext,
    internal val mAdapterHost: BasketReviewAdapterHost
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TaltelinAdapter,
    ProductViewHolder.ItemPressListener,
    BasketReviewViewHolder.ItemPreferenceListener {

    /**
     * Returns the cartItem list.
     */
    lateinit var cartItemList: List<CartItem>

    /**
     * Drives the header checkbox. It is true only while every cart item allows substitutes, and it
     * is recomputed whenever the list or a single item's flag changes.
     */
    private var mAllowAllSubs = true

    protected open inner class BasketReviewHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val mAllowAllSubsCheckBox: CheckBox = itemView.findViewById(R.id.checkbox_allow_all_substitutes)
        private val mMoreInfoImage: ImageView = itemView.findViewById(R.id.allow_substitutes_info_img)

        init {
            // These assignments set the state when the holder is created; bind refreshes the
            // checkbox each time the header is rebound.
            mAllowAllSubsCheckBox.isChecked = mAllowAllSubs
            mAllowAllSubsCheckBox.isEnabled = true

            mMoreInfoImage.setOnClickListener {
                mAdapterHost.showAllowSubsInstructions()
            }

            // The click listener reads isChecked after the checkbox has toggled, so it passes the
            // new state on.
            mAllowAllSubsCheckBox.setOnClickListener { allowAllSubsClicked(mAllowAllSubsCheckBox.isChecked) }
        }

        open fun bind() {
            mAllowAllSubsCheckBox.isChecked = mAllowAllSubs
        }
    }

    protected open fun getBasketReviewHeader(parent: ViewGroup): BasketReviewHeader {
        return BasketReviewHeader(
            LayoutInflater.from(parent.context).inflate(headerLayout, parent, false)
        )
    }

    /**
     * Layout of the header row; also used as its view type.
     */
    protected open val headerLayout: Int = R.layout.allow_substitutions_header

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A subclass that overrides headerLayout changes the header's view type and its inflated
        // layout together, because getItemViewType returns the same value.
        return if (viewType == headerLayout) {
            getBasketReviewHeader(parent)
        } else {
            getReviewRow(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With three items, position 0 binds the header and positions 1 to 3 bind list indexes 0
        // to 2.
        if (isHeaderPosition(position)) {
            (holder as BasketReviewHeader).bind()
        } else {
            (holder as BasketReviewViewHolder).bind(cartItemList[getItemPositionExcludingHeaders(position)])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            headerLayout
        } else {
            R.layout.cart_review_row
        }
    }

    /**
     * Listen to see when instructions for an item have changed.
     *
     * @param adapterPosition of item that has changed.
     * @param specialInstructions the updated specialInstructions.
     */
    override fun onSpecialInstructionsChanged(adapterPosition: Int, specialInstructions: String) {
        val cartItem = cartItemList[getItemPositionExcludingHeaders(adapterPosition)]
        cartItem.specialInstructions = specialInstructions
        // Each text change marks the item for sync. Analytics is sent only once editing finishes,
        // in onSpecialInstructionsFinish.
        updateSyncStatusForCartItem(cartItem)
    }

    override fun onSpecialInstructionsFinish(adapterPosition: Int) {
        val cartItem = cartItemList[getItemPositionExcludingHeaders(adapterPosition)]
        (
            AddSpecialInstructionsEvent(
                "cart",
                "app:checkout:clicklist:review",
                cartItem
            )
            ).sendServerAnalytics(mTaltelinContext)
    }

    override fun getItemCount(): Int {
        // The lateinit guard avoids a throw before updateBasketItems. An empty list still yields
        // 1, so the header alone is shown.
        return if (this::cartItemList.isInitialized) {
            cartItemList.size + HEADER_COUNT
        } else {
            0
        }
    }

    override fun onItemPressed(position: Int) {
        val cartItem = cartItemList[getItemPositionExcludingHeaders(position)]
        // The host receives the raw adapter position, not the list index.
        mAdapterHost.showProductDetails(cartItem, position)
    }

    override fun onAllowSubstitutesClick(adapterPosition: Int, checked: Boolean) {
        val itemPosition = getItemPositionExcludingHeaders(adapterPosition)
        val cartItem = cartItemList[itemPosition]
        cartItem.isAllowSubstitutes = checked

        updateSyncStatusForCartItem(cartItem)
        mAllowAllSubs = shouldAllSubsBeChecked()
        // Only the header row is rebound to reflect the recomputed all-allowed state; the item
        // rows are left as they are.
        notifyItemChanged(0)
    }

    fun updateBasketItems(cartItems: List<CartItem>) {
        cartItemList = cartItems
        // The header state is derived from the new list before the full refresh binds it.
        mAllowAllSubs = shouldAllSubsBeChecked()
        notifyDataSetChanged()
    }

    /**
     * Creates the view holder used for each cart line item.
     */
    protected open fun getReviewRow(parent: ViewGroup): RecyclerView.ViewHolder {
        return BasketReviewViewHolder.Builder(mTaltelinContext, parent)
            .withItemPressListener(this)
            .fromCart()
            .withQuantityText()
            .withItemPreferenceListener(this)
            .create()
    }

    private fun shouldAllSubsBeChecked(): Boolean {
        // all returns true for an empty list, so the header shows as checked when the cart is
        // empty.
        return cartItemList.all {
            it.isAllowSubstitutes
        }
    }

    private fun updateSyncStatusForCartItem(cartItem: CartItem) {
        // Only a syncAction of 0 is changed to 1; any other value is left untouched.
        if (cartItem.syncAction == 0) {
            cartItem.syncAction = 1
        }
    }

    /**
     * Toggle whether items should be allowed to be substituted.
     *
     * @param allowAllSubs true if all items allow substitutions, false if they do not
     */
    internal fun allowAllSubsClicked(allowAllSubs: Boolean) {
        // The host is told first, then every item's flag is overwritten to match the header.
        mAdapterHost.allowAllSubsClicked(allowAllSubs)
        mAllowAllSubs = allowAllSubs

        cartItemList.forEach {
            it.isAllowSubstitutes = allowAllSubs
        }

        // A full refresh is needed because every item row's substitute checkbox may have changed.
        notifyDataSetChanged()
    }

    /**
     * The header occupies the first position.
     */
    private fun isHeaderPosition(position: Int): Boolean {
        return position == 0
    }

    /**
     * Returns the position of the item in the cart item list, subtracting the header for the recycler view.
     */
    override fun getItemPositionExcludingHeaders(adapterPosition: Int): Int {
        // For example, adapter position 1 maps to index 0 and position 4 maps to index 3.
        return adapterPosition - HEADER_COUNT
    }

    companion object {

        /**
         * A single header row sits at position 0; isHeaderPosition relies on this.
         */
        private const val HEADER_COUNT = 1
    }
}
