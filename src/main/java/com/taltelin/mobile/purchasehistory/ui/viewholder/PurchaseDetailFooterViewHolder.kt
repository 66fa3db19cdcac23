/*
 * Fills the summary footer row of the order detail list from one OrderDetailedSummary: item count,
 * subtotal, service fee with an optional discount strike-through, a bold grand total and a price
 * disclaimer. When the disclaimer is shown, its view is passed to the adapter's
 * onPriceDisclaimerTextClick, so the adapter handles it.
 */
package com.taltelin.mobile.purchasehistory.ui.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.taltelin.mobile.R
import com.taltelin.mobile.home.common.view.DiscountedTextView
import com.taltelin.mobile.purchasehistory.customviews.PriceLineItemView
import com.taltelin.mobile.purchasehistory.model.OrderDetailedSummary
import com.taltelin.mobile.purchasehistory.ui.adapter.OrderDetailAdapter

/**
 * View holder for purchase detail summary at the bottom
 */
class PurchaseDetailFooterViewHolder(
    itemView: View,
    private val adapter: OrderDetailAdapter
) : RecyclerView.ViewHolder(itemView) {

    private val itemsCount = itemView.findViewById<PriceLineItemView>(R.id.purchase_items_count)
    private val estimatedSubtotal =
        itemView.findViewById<PriceLineItemView>(R.id.purchase_subtotal)
    private val serviceFee = itemView.findViewById<DiscountedTextView>(R.id.purchase_service_fee)
    private val grandTotal = itemView.findViewById<PriceLineItemView>(R.id.purchase_grand_total)
    private val priceDisclaimer: TextView = itemView.findViewById(R.id.price_disclaimer)

    fun bind(orderSummary: OrderDetailedSummary, showPriceDisclaimer: Boolean) {
        itemsCount.setValue("${orderSummary.itemsCount}")
        estimatedSubtotal.setPrice(orderSummary.lineSubTotal)
        // The flag is written on every bind from the summary's isDiscountAvailable, so a recycled
        // holder does not keep a previous order's strike-through.
        serviceFee.setStrikeThroughFlag(orderSummary.isDiscountAvailable)
        serviceFee.setText(orderSummary.serviceCharge, orderSummary.discountedServiceCharge)
        grandTotal.makeTextBold(true)
        // The !! throws when grandTotal is null, so this bind requires a summary that carries a
        // grand total.
        grandTotal.setPrice(orderSummary.grandTotal!!)

        // The disclaimer is shown only when requested and hidden otherwise, so a recycled holder
        // does not keep it shown.
        if (showPriceDisclaimer) {
            priceDisclaimer.visibility = View.VISIBLE
            adapter.onPriceDisclaimerTextClick(priceDisclaimer)
        } else {
            priceDisclaimer.visibility = View.GONE
        }
    }
}
