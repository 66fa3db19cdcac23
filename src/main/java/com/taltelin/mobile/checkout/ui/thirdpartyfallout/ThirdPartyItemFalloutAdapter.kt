/*
 * Shows cart items as RecyclerView rows, each with a title, a price and an image.
 * setUnavailableItems replaces the data with a copy sorted by display title and refreshes the
 * whole list, and onBindViewHolder binds rows by position in that sorted list. Every row reports
 * that it should get the padded divider decoration. Images load through Picasso with a loading
 * placeholder and a no-image fallback.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.taltelin.mobile.R
import com.taltelin.mobile.cart.domain.CartItem
import com.taltelin.mobile.components.recyclerview.PaddedDividerItemDecoration
import com.squareup.picasso.Picasso

/**
 * Adapter which binds {@link CartItem} objects with a slot in a RecyclerView.
 */
class ThirdPartyItemFalloutAdapter() : RecyclerView.Adapter<ThirdPartyItemFalloutAdapter.ThirdPartyFalloutItemHolder>(), PaddedDividerItemDecoration.DecorationAdapter {

    /**
     * Assigning this property directly skips both the sorting and notifyDataSetChanged.
     */
    var unavailableItems: List<CartItem> = java.util.ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThirdPartyFalloutItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.unresolved_item_row, parent, false)
        return ThirdPartyFalloutItemHolder(view)
    }

    override fun onBindViewHolder(holder: ThirdPartyFalloutItemHolder, position: Int) {
        holder.bindItem(unavailableItems[position])
    }

    fun setUnavailableItems(unavailableItems: java.util.ArrayList<CartItem>) {
        // sortedBy returns a new list, so later changes to the caller's list do not affect the
        // rows. For example, titles "Milk" and "Apples" display as Apples, then Milk.
        this.unavailableItems = unavailableItems.sortedBy { item -> item.displayTitle }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = unavailableItems.size

    /**
     * Returning true for every view type and position puts a divider under every row.
     */
    override fun shouldShowDecoration(viewType: Int, adapterPos: Int): Boolean = true

    class ThirdPartyFalloutItemHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        internal fun bindItem(item: CartItem) {
            itemView.findViewById<TextView>(R.id.resolution_title).text = item.displayTitle

            // The promo price is shown whenever a promo is available; otherwise the regular price
            // is shown.
            val price =
                if (item.isPromoPriceAvailable)
                    item.promoDisplayPrice
                else
                    item.regularDisplayPrice

            itemView.findViewById<TextView>(R.id.resolution_price).text = price

            val imageUrl = item.primaryImageUrl
            // A null or empty URL sets the no-image drawable directly, without starting a Picasso
            // request.
            if (imageUrl.isNullOrEmpty()) {
                itemView.findViewById<ImageView>(R.id.resolution_image).setImageResource(R.drawable.ic_no_image)
            } else {
                // RGB_565 decodes without alpha at two bytes per pixel. If the load fails, the
                // error drawable replaces the placeholder.
                Picasso.get()
                    .load(imageUrl)
                    .config(Bitmap.Config.RGB_565)
                    .error(R.drawable.ic_no_image)
                    .placeholder(R.drawable.ic_loading_image)
                    .into(itemView.findViewById<ImageView>(R.id.resolution_image))
            }

            val layout = itemView.findViewById<RelativeLayout>(R.id.resolution_data_container)
            // Every bind sets the container visible, and nothing in this adapter hides it.
            layout.visibility = View.VISIBLE
        }
    }
}
