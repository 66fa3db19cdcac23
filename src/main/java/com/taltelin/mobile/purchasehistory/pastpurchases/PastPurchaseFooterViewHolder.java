/*
 * Fills the receipt footer with the item count and the subtotal, tax, service fee, savings and
 * total lines. The constructor binds the six PriceLineItemView fields through ButterKnife, so bind
 * works only on views found in the footer layout at construction.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PriceLineItemView;
import com.taltelin.mobile.purchasehistory.model.Receipt;

/**
 * View holder for displaying the footer details
 */

public class PastPurchaseFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.past_purchase_items_count)
    PriceLineItemView itemsPurchasedView;

    @BindView(R.id.past_purchase_subtotal)
    PriceLineItemView subtotalView;

    @BindView(R.id.past_purchase_tax)
    PriceLineItemView taxView;

    @BindView(R.id.past_purchase_service_fee)
    PriceLineItemView serviceFeeView;

    @BindView(R.id.past_purchase_total_savings)
    PriceLineItemView totalSavingsView;

    @BindView(R.id.past_purchase_total_price_paid)
    PriceLineItemView totalPricePaidView;

    public PastPurchaseFooterViewHolder (View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Receipt receipt) {
        // The count line takes text, so the number is turned into a string; the other five lines
        // take prices directly.
        itemsPurchasedView.setValue(String.valueOf(receipt.getItemsCount()));
        subtotalView.setPrice(receipt.getSubTotal());
        taxView.setPrice(receipt.getTotalTax());
        serviceFeeView.setPrice(receipt.getServiceFee());
        totalSavingsView.setPrice(receipt.getTotalSavings());
        totalPricePaidView.setPrice(receipt.getTotal());
    }

}
