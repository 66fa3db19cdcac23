/*
 * Shows a list of CartProduct alternatives in a RecyclerView. Each row is built by
 * BrowseAlternativesBuilder, and this adapter is registered as the row's press, action and
 * coupon-analytics listener. Row callbacks arrive with an adapter position, which is looked up in
 * data and passed with the product to ProductAdapterHost. There are no header rows, so the adapter
 * position and the item position are the same.
 */
package com.taltelin.mobile.recipes.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.taltelin.mobile.cart.domain.CartProduct
import com.taltelin.mobile.components.adapter.TaltelinAdapter
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager

import java.util.ArrayList

/**
 * Adapter for recipe browse alternatives.
 */
class RecipesBrowseAlternativesAdapter(
    private val productAdapterHost: ProductAdapterHost,
    val taltelinContext: TaltelinContext,
    val data: MutableList<CartProduct> = ArrayList()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TaltelinAdapter,
    EnrichedProductViewHolder.CouponAnalyticActionListener,
    PaddedDividerItemDecoration.DecorationAdapter,
    ProductViewHolder.ItemActionListener,
    ProductViewHolder.ItemPressListener {

    /**
     * Every view type gets the same builder-made holder, with this adapter wired in as all three
     * listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BrowseAlternativesBuilder(taltelinContext, parent)
            .withMostRelevantCouponActionListener(this)
            .withItemPressListener(this)
            .withItemActionListener(this)
            .create()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Add provided products to existing adapter data
     */
    fun addAll(products: List<CartProduct>) {
        // Empty input is skipped, so no refresh happens for it. Otherwise the whole list is
        // redrawn, not just the appended range.
        if (!products.isEmpty()) {
            data.addAll(products)
            notifyDataSetChanged()
        }
    }

    override fun getItemPositionExcludingHeaders(adapterPosition: Int): Int {
        return adapterPosition
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only EnrichedProductViewHolder rows are bound; any other holder type is left as created.
        if (holder is EnrichedProductViewHolder) {
            holder.bind(data[position])
        }
    }

    override fun onItemPressed(position: Int) {
        // Negative positions are ignored, so no lookup into data happens for them.
        if (position >= 0) {
            val product = data[position]
            productAdapterHost.showItemDetails(product, getItemPositionExcludingHeaders(position))
        }
    }

    override fun onItemAction(position: Int, itemAction: ProductManager.ItemAction) {
        if (position >= 0) {
            val product = data[position]
            // The quantity change is applied before the row redraw and the host callback.
            ProductManager.AdjustQuantityOnAction(product, itemAction)
            notifyItemChanged(position)
            productAdapterHost.actionButtonClicked(
                product,
                getItemPositionExcludingHeaders(position),
                itemAction
            )
        }
    }

    override fun onCouponAnalyticsAction(
        position: Int,
        action: CouponAnalyticAction
    ): CouponAnalytics {
        // The raw position is passed to the host without going through
        // getItemPositionExcludingHeaders.
        val product = data[position]
        return productAdapterHost.onCouponAnalyticsAction(product, position, action)
    }

    /**
     * Every row gets the divider decoration, whatever its type or position.
     */
    override fun shouldShowDecoration(viewType: Int, adapterPos: Int): Boolean {
        return true
    }
}
