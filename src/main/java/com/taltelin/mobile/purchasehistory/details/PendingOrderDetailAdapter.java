/*
 * Shows a pending order as a list with one header row, one row per order item and one footer row.
 * getItemCount, getItemViewType and onBindViewHolder share one position layout: position 0 is the
 * header, positions 1 to n are items, and n+1 is the footer. The view type is the row's layout
 * resource id, and onCreateViewHolder switches on that id. Clicks from the header and footer
 * holders come back through the overridden callbacks and are forwarded unchanged to the Host. No
 * rows appear until setPurchaseDetails supplies data.
 */
package com.taltelin.mobile.purchasehistory.details;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.orderprocessing.adapter.BasketReviewViewHolder;
import com.taltelin.mobile.purchasehistory.model.OrderItem;
import com.taltelin.mobile.purchasehistory.model.PurchaseDetails;
import com.taltelin.mobile.purchasehistory.ui.adapter.OrderDetailAdapter;
import com.taltelin.mobile.purchasehistory.ui.viewholder.PurchaseDetailFooterViewHolder;
import com.taltelin.mobile.purchasehistory.ui.viewholder.PurchaseDetailHeaderViewHolder;
import com.taltelin.mobile.store.model.Address;

public class PendingOrderDetailAdapter extends OrderDetailAdapter {
    /**
     * Null until setPurchaseDetails is called. Only getItemCount checks for null, and the other
     * position methods are reached only once the count is above zero.
     */
    private PurchaseDetails purchaseDetails;
    private TaltelinContext taltelinContext;
    private Host host;

    public PendingOrderDetailAdapter(TaltelinContext taltelinContext, Host host) {
        this.taltelinContext = taltelinContext;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case R.layout.cart_review_row:
                // Item rows hide the aisle and product category, show a quantity text, and display
                // preferences read-only.
                BasketReviewViewHolder.Builder basketReviewBuilder = new BasketReviewViewHolder.Builder(this.taltelinContext, parent);
                basketReviewBuilder.withAisleHidden().withProductCategoryHidden().withQuantityText().withReadOnlyPreferences();
                viewHolder = basketReviewBuilder.create();
                break;
            case R.layout.purchase_details_footer:
                View footerView = inflater.inflate(R.layout.purchase_details_footer, parent, false);
                viewHolder = new PurchaseDetailFooterViewHolder(footerView, this);
                break;
            case R.layout.purchase_details_header:
                View headerView = inflater.inflate(R.layout.purchase_details_header, parent, false);
                viewHolder = new PurchaseDetailHeaderViewHolder(headerView, this);
                break;
            default:
                // Reached only for a view type that getItemViewType never returns.
                throw new IllegalStateException("Unable to create view holder for unknown view type: " + viewType);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer both render the same order summary. Item rows get the item at the
        // position shifted past the header.
        if (isHeader(position)) {
            ((PurchaseDetailHeaderViewHolder) holder).bind(this.purchaseDetails.getOrderSummary(), this.purchaseDetails.isSubstitutionAllowedForAllItems(), this.host.isCancelledOrderEnabled(), true);
        } else if (isFooter(position)) {
            ((PurchaseDetailFooterViewHolder) holder).bind(this.purchaseDetails.getOrderSummary(), true);
        } else {
            ((BasketReviewViewHolder) holder).bind(getOrderItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return R.layout.purchase_details_header;
        }
        if (isFooter(position)) {
            return R.layout.purchase_details_footer;
        }
        return R.layout.cart_review_row;
    }

    public void setPurchaseDetails(PurchaseDetails purchaseDetails) {
        this.purchaseDetails = purchaseDetails;
        // Rebinds every row. Passing null empties the list, because getItemCount then returns 0.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PurchaseDetails purchaseDetails = this.purchaseDetails;
        if (purchaseDetails == null) {
            return 0;
        }
        int itemCount = purchaseDetails.getItems().size();
        // Two rows are added for the header and footer. For example, 3 items give 5 rows: header
        // 0, items 1 to 3, footer 4. An empty item list still gives header and footer.
        return itemCount + 2;
    }

    @Override
    public void onPriceDisclaimerTextClick(TextView view) {
        this.host.onPriceDisclaimerClick(view);
    }

    @Override
    public void onStoreAddressClick(Address address) {
        this.host.onStoreAddressClick(address);
    }

    @Override
    public void showAllowSubsInstructionsInfo() {
        this.host.showAllowSubsInstructionsInfo();
    }

    @Override
    public void onCancelOrderClick() {
        this.host.onCancelOrder();
    }

    private OrderItem getOrderItem(int position) {
        // Subtracts one for the header, so position 1 maps to item index 0. The element is cast to
        // OrderItem.
        return this.purchaseDetails.getItems().get(position - 1);
    }

    private boolean isFooter(int position) {
        // With 3 items the footer is at position 4, one past the last item.
        return position == this.purchaseDetails.getItems().size() + 1;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Implemented by the screen that owns the adapter. It answers whether cancellation is enabled
     * for the header and receives the user actions the rows trigger.
     */
    public interface Host {
        boolean isCancelledOrderEnabled();

        void onCancelOrder();

        void onPriceDisclaimerClick(TextView textView);

        void onStoreAddressClick(Address address);

        void showAllowSubsInstructionsInfo();
    }
}
