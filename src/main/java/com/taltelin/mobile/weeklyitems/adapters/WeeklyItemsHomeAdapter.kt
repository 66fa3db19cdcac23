/*
 * Shows the weekly collection items on the home screen as a plain list with no sections, one image
 * and caption per item. setItems replaces the list and refreshes the whole view. On each bind a
 * feature toggle decides the caption: either the product's price, styled as a promotion when a
 * promo price is available, or the quantity on the collection. Images load through Picasso and
 * fall back to a fixed drawable when the product has no primary image URL. Because there are no
 * headers, positions that exclude headers equal adapter positions.
 */
package com.taltelin.mobile.weeklyitems.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.taltelin.mobile.FeatureSet
import com.taltelin.mobile.R
import com.taltelin.mobile.components.adapter.TaltelinAdapter
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.weeklyitems.data.model.WeeklyCollectionProductItem
import com.squareup.picasso.Picasso

/**
 * Adapter for the weekly items recycler view on the home screen
 */
class WeeklyItemsHomeAdapter(val taltelinContext: TaltelinContext,
                             var weeklyItems: List<WeeklyCollectionProductItem> = emptyList())
    : RecyclerView.Adapter<WeeklyItemsHomeAdapter.WeeklyItemsHomeViewHolder>(), TaltelinAdapter {

    /**
     * View Holder for a single weekly item on the home screen
     */
    class WeeklyItemsHomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val ivWeeklyItemHome: ImageView = view.findViewById(R.id.ivWeeklyItemHome)
        val tvQuantity: TextView = view.findViewById(R.id.tvQuantity)
        val circleBackground: ImageView = view.findViewById(R.id.circle_crop)
    }

    /**
     * Inflates the row layout with the application context, passing the parent without attaching
     * to it so the RecyclerView can add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            WeeklyItemsHomeViewHolder(LayoutInflater.from(taltelinContext.applicationContext)
                    .inflate(R.layout.weekly_item_home_format, parent, false))

    /**
     * Sets the items and calls notifyDataSetChanged()
     */
    fun setItems(items: List<WeeklyCollectionProductItem>) {
        weeklyItems = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = weeklyItems.size

    override fun onBindViewHolder(holder: WeeklyItemsHomeAdapter.WeeklyItemsHomeViewHolder, position: Int) {
        // For an empty list or an out-of-range position, the holder keeps whatever it showed last.
        if (weeklyItems.isNotEmpty() && weeklyItems.size > position) {
            val item = weeklyItems[position]
            // The toggle is read on every bind, so a change in its value shows up the next time
            // rows are rebound.
            if (isRepurchaseRegularsFeatureEnabled()) {
                // A promo price shows in red on yellow, and a regular price in dark grey on white.
                // Both branches set the text and background colors, so a recycled holder never
                // keeps the promo styling.
                if (item.product.isPromoPriceAvailable) {
                    holder.tvQuantity.apply {
                        setTextColor(taltelinContext.applicationContext.resources.getColor(
                                R.color.product_promo_red))
                        setBackgroundColor(taltelinContext.applicationContext.resources.getColor(
                                R.color.yellowTagSalePriceBackground))
                        text = item.product.promoDisplayPrice
                    }
                } else {
                    holder.tvQuantity.apply {
                        setTextColor(taltelinContext.applicationContext.resources.getColor(
                                R.color.material_grey_black_1000))
                        setBackgroundColor(taltelinContext.applicationContext.resources.getColor(R.color.white))
                        text = item.product.regularDisplayPrice
                    }
                }
                // The circle shows only in price mode. In quantity mode it is set to INVISIBLE
                // rather than GONE, so it still takes up its space in the layout.
                holder.circleBackground.visibility = View.VISIBLE
                holder.tvQuantity.contentDescription = null
            } else {
                // Quantity mode sets a content description, and price mode clears it, so a
                // recycled holder does not keep an older description.
                holder.tvQuantity.apply {
                    text = taltelinContext.applicationContext.getString(
                            R.string.collection_qty, item.weeklyCollectionItem.quantityOnCollection)
                    contentDescription = taltelinContext.applicationContext.getString(
                            R.string.collection_qty_accesibility, item.product.titleWithSize,
                            item.weeklyCollectionItem.quantityOnCollection)
                }
                holder.circleBackground.visibility = View.INVISIBLE
            }
            // When the primary image URL is neither null nor blank, the thumbnail URL is loaded
            // into the image view, with a loading placeholder shown until it arrives.
            if (!item.product.primaryImageUrl.isNullOrBlank()) {
                val picasso = Picasso.get().load(item.product.primaryThumbnailUrl)
                        .placeholder(R.drawable.image_loading_placeholder)
                picasso.into(holder.ivWeeklyItemHome)
            } else {
                // Cancels any pending request on this view, so an earlier load started for a
                // recycled holder cannot replace the fallback image.
                Picasso.get().cancelRequest(holder.ivWeeklyItemHome)
                holder.ivWeeklyItemHome.setImageResource(R.drawable.ic_no_image)
            }
        }
    }

    /**
     * Checks if the repurchase regulars feature is turned on
     * @return boolean value
     */
    private fun isRepurchaseRegularsFeatureEnabled(): Boolean = ConfigurationClient.isFeatureToggleEnabled(
            taltelinContext, FeatureSet.FeatureToggle.FEATURE_TOGGLE_REPURCHASE_REGULARS)

    /**
     * With no headers in this list, the adapter position is returned unchanged.
     */
    override fun getItemPositionExcludingHeaders(adapterPosition: Int) = adapterPosition
}
