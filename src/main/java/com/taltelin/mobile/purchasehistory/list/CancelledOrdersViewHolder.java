/*
 * Binds one cancelled order to a PurchaseHistorySummaryView row. The constructor forwards row taps
 * to the shared adapter by adapter position. populateView fills the row with an accessibility
 * description, order number, formatted creation date, purchase type and status, and keeps the
 * pickup time slot switched off.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PurchaseHistorySummaryView;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryAdapter;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryViewHolder;

/**
 * Custom ViewHolder which possesses a PurchaseHistorySummaryView
 *
 */
public class CancelledOrdersViewHolder extends PurchaseHistoryViewHolder<OrderSummary> {

    /**
     * Order type text inserted into the row's content description.
     */
    public static final String CANCELLED_ORDER = "Cancelled Order";
    /**
     * customized purchaseHistorySummaryView view
     */
    private final PurchaseHistorySummaryView summaryView;

    /**
     * adapter for click listeners
     */
    private final PurchaseHistoryAdapter adapter;

    /**
     * @param summaryView PurchaseHistorySummaryView used by the view holder
     */
    public CancelledOrdersViewHolder(
            final PurchaseHistorySummaryView summaryView, final PurchaseHistoryAdapter adapter) {

        super(summaryView);
        this.summaryView = summaryView;
        this.adapter = adapter;

        // getAdapterPosition is read at tap time rather than captured here, so a recycled holder
        // reports the row it currently shows.
        this.summaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                CancelledOrdersViewHolder.this.adapter.onItemClick(getAdapterPosition());
            }
        });

    }

    /**
     * Binds the order summary to the cached layout.
     *
     * @param orderSummary Object to bind to your view hierarchy
     */
    @Override
    public void populateView(final OrderSummary orderSummary) {

        // Adapter positions are zero-based, so the description numbers rows from 1: position 0
        // gives 1, position 4 gives 5.
        int adapterPosition = 1 + getAdapterPosition();
        String contentDescription = summaryView.getContext().getString(R.string.order_card_complete_description,
                CANCELLED_ORDER, adapterPosition);
        summaryView.setContentDescription(contentDescription);

        // Cancelled orders never show a pickup slot, so the time-slot area is turned off on every
        // bind.
        summaryView.toggleTimeSlot(false);

        // The creation date goes through the shared date formatter, the same one the pending
        // holder uses.
        summaryView.setOrderNumber(orderSummary.getOrderNo());
        summaryView
                .setTransactionDate(PurchaseHistoryUtil.getFormattedDate(orderSummary.getCreationDate()));
        summaryView.setPurchaseType(orderSummary.getPurchaseType().getDisplayText());
        // The second argument is fixed at 2 for every cancelled row, whereas the pending holder
        // passes 0 for IN_PROGRESS orders.
        summaryView.setStatus(orderSummary.getStatus().getDisplayText(), 2);
    }
}
