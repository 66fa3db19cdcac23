/*
 * Binds a RecyclerView list header by formatting a caller-supplied string resource with a quantity
 * into a single TextView.
 */
package com.taltelin.mobile.purchasehistory.ui.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.taltelin.mobile.R

class AcknowledgemenListtHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val listHeaderView: TextView = view.findViewById(R.id.unavailable_items_list)

    fun bind(headerText: Int, quantity: Int) {
        with(listHeaderView) {
            // headerText is used as a string resource id, and quantity fills its format argument.
            text = context.getString(headerText, quantity)
        }
    }
}
