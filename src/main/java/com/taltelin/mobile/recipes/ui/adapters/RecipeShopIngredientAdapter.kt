/*
 * Feeds a RecyclerView with recipe ingredient rows, each showing a primary product and a way to
 * browse its alternatives. Every row view comes from the view holder's Builder, with this adapter
 * registered as its coupon, press and action listener. Each callback arrives with an adapter
 * position, which the adapter looks up as data[position].primaryProduct and hands to the host.
 * Rows are replaced all at once through addAll.
 */
package com.taltelin.mobile.recipes.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.taltelin.mobile.components.adapter.TaltelinAdapter
import com.taltelin.mobile.components.recyclerview.EnrichedProductViewHolder
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.taltelin.mobile.components.recyclerview.ProductViewHolder
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalyticAction
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager
import com.taltelin.mobile.recipes.ui.model.RecipeIngredientProducts

class RecipeShopIngredientAdapter(
    private val productIngredientAdapterHost: ProductIngredientAdapterHost,
    val taltelinContext: TaltelinContext,
    val data: MutableList<RecipeIngredientProducts> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    TaltelinAdapter,
    EnrichedProductViewHolder.CouponAnalyticActionListener,
    PaddedDividerItemDecoration.DecorationAdapter,
    ProductViewHolder.ItemActionListener,
    ProductViewHolder.ItemPressListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecipeShopIngredientsViewHolder.Builder(taltelinContext, parent)
            .withMostRelevantCouponActionListener(this)
            .withItemPressListener(this)
            .withItemActionListener(this)
            .create()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val products = data[position]
        (holder as RecipeShopIngredientsViewHolder).bind(products) {
            // The host receives a 1-based position here (row 0 is reported as 1), while the other
            // host callbacks get the 0-based position.
            ingredients -> productIngredientAdapterHost.browseAlternativesClicked(ingredients, position + 1)
        }
    }

    fun addAll(ingredients: List<RecipeIngredientProducts>) {
        // An empty list is ignored, so the rows already shown stay; a non-empty list replaces
        // every row and redraws the whole list.
        if (ingredients.isNotEmpty()) {
            data.clear()
            data.addAll(ingredients)
            notifyDataSetChanged()
        }
    }

    /**
     * Every row gets a divider, whatever its view type or position.
     */
    override fun shouldShowDecoration(viewType: Int, adapterPos: Int): Boolean = true

    /**
     * There are no headers to exclude.
     */
    override fun getItemPositionExcludingHeaders(adapterPosition: Int): Int {
        return adapterPosition
    }

    override fun onItemPressed(position: Int) {
        // Negative positions are skipped, so data is never indexed with them.
        if (position >= 0) {
            productIngredientAdapterHost.showItemDetails(data[position].primaryProduct,
                    getItemPositionExcludingHeaders(position))
        }
    }

    override fun onItemAction(position: Int, itemAction: ProductManager.ItemAction) {
        if (position >= 0) {
            val product = data[position].primaryProduct
            // The product's quantity is changed in place before only this row is redrawn, so the
            // host receives the already-adjusted product.
            ProductManager.AdjustQuantityOnAction(product, itemAction)
            notifyItemChanged(position)
            productIngredientAdapterHost.actionButtonClicked(product,
                    getItemPositionExcludingHeaders(position), itemAction)
        }
    }

    override fun onCouponAnalyticsAction(position: Int, action: CouponAnalyticAction): CouponAnalytics {
        val product = data[position].primaryProduct
        // With no headers, the raw adapter position is what the host gets.
        return productIngredientAdapterHost.onCouponAnalyticsAction(product, position,
                action)
    }
}
