/*
 * Fills the summary at the top of a receipt with the order date, fulfillment method, store
 * address, item count and total. The constructor binds the summary view and turns on its store
 * address section; bind then writes the receipt fields. A tap on the address goes through the
 * owning PastPurchaseDetailAdapter to its host.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PastPurchaseSummaryView;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil;
import com.taltelin.mobile.purchasehistory.model.Receipt;
import com.taltelin.mobile.purchasehistory.model.StoreAddress;

/**
 * View holder for displaying the header details
 */

public class PastPurchaseHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.purchase_history_past_purchase_summary)
    PastPurchaseSummaryView pastPurchaseSummaryView;

    private PastPurchaseDetailAdapter adapter;

    public PastPurchaseHeaderViewHolder(View itemView, PastPurchaseDetailAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);

        //Show Store address
        pastPurchaseSummaryView.toggleStoreAddress(true);
    }

    public void bind (Receipt receipt) {
        pastPurchaseSummaryView.setOrderDate(PurchaseHistoryUtil.getFormattedDate(receipt.getTransactionDate()));
        pastPurchaseSummaryView.setFulfillmentMethod(receipt.getPurchaseType().getDisplayString());

        StoreAddress storeDetails = receipt.getStoreDetails();

        // The address and its tap handler are set only when the store and its first address line
        // are present; otherwise the summary shows its no-store text.
        if (storeDetails != null && storeDetails.getAddress1() != null) {
            pastPurchaseSummaryView.setStoreAddress(storeDetails.getAddress1(), storeDetails.getAddress2());
            // The lambda captures this receipt's store, so a tap reports the store from the latest
            // bind.
            pastPurchaseSummaryView.onStoreAddressClick( v -> adapter.onStoreAddressClick(storeDetails));
        } else {
            pastPurchaseSummaryView.setNoStoreInfoText();
        }

        pastPurchaseSummaryView.setItemsCount(receipt.getItemsCount());
        pastPurchaseSummaryView.setTotal(receipt.getTotal());
    }
}
