/*
 * Binds the acknowledgement header. One TextView shows the formatted total quantity. The
 * description is built from an optional unavailable-items sentence followed by a fixed review
 * sentence.
 */
package com.taltelin.mobile.purchasehistory.ui.viewholder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.taltelin.mobile.R

class AcknowledgementHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val totalQtyAddedView: TextView = view.findViewById(R.id.total_items_text)
    private val descriptionView: TextView = view.findViewById(R.id.description)

    fun bind(totalQty: Int, unavailableQty: Int) {
        with(totalQtyAddedView) {
            text = context.getString(R.string.repurchase_total_items_text, totalQty)
            // Example: unavailableQty 0 gives only the review text, while 3 gives the unavailable
            // text, a space, then the review text.
            descriptionView.text = getUnavailableText(unavailableQty, context) + getReviewText(context)
        }
    }

    private fun getReviewText(context: Context) =
        context.getString(R.string.repurchase_review_text)

    private fun getUnavailableText(unavailableQty: Int, context: Context) =
        if (unavailableQty > 0) {
            context.getString(R.string.repurchase_unavailable_text) + " "
        } else {
            ""
        }
}
