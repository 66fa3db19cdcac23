/*
 * Binds one pending order to a PurchaseHistorySummaryView row. The constructor sends taps to the
 * shared adapter by current adapter position. populateView writes the accessibility description,
 * order number, creation date, purchase type, pickup slot and status. Unlike the cancelled holder
 * it always fills the time slot, from the pickup date and the 12-hour begin and end times. The
 * second status argument depends on whether the order is IN_PROGRESS.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.view.View;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PurchaseHistorySummaryView;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryAdapter;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryViewHolder;
import com.taltelin.mobile.util.time.DateTimeUtil;

/**
 * Custom ViewHolder which possesses a PurchaseHistorySummaryView
 *
 */
public class PendingOrdersViewHolder extends PurchaseHistoryViewHolder<OrderSummary> {

	/**
	 * Order type text placed in the row's content description.
	 */
	public static final String PENDING_ORDER = "Pending Order";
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
    public PendingOrdersViewHolder(
            final PurchaseHistorySummaryView summaryView, final PurchaseHistoryAdapter adapter) {

        super(summaryView);
        this.summaryView = summaryView;
        this.adapter = adapter;

        this.summaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read when the tap happens, so it matches the row the holder
                // shows at that moment.
                PendingOrdersViewHolder.this.adapter.onItemClick(getAdapterPosition());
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

        // Gives a one-based row number for the description: adapter position 2 becomes 3.
        int adapterPosition = 1 + getAdapterPosition();
        String contentDescription = summaryView.getContext().getString(R.string.order_card_complete_description,
                PENDING_ORDER, adapterPosition);
        summaryView.setContentDescription(contentDescription);

        summaryView.setOrderNumber(orderSummary.getOrderNo());
        summaryView
                .setTransactionDate(PurchaseHistoryUtil.getFormattedDate(orderSummary.getCreationDate()));
        // Purchase type and status are shown through their display text, not the enum names.
        summaryView.setPurchaseType(orderSummary.getPurchaseType().getDisplayText());

        // The pickup date uses the same formatter as the creation date, while begin and end times
        // each come from their own summary field and are converted to 12-hour text.
        summaryView
                .setTimeSlot(
                        PurchaseHistoryUtil
                                .getFormattedDate(orderSummary.getPickupDate()),
                        DateTimeUtil.getTimeIn12HoursFormat(orderSummary.getPickupBeginTime()),
                        DateTimeUtil.getTimeIn12HoursFormat(orderSummary.getPickupEndTime()));

        // IN_PROGRESS orders pass 0 and any other status passes 2, so a CANCELLED order bound here
        // would get 2 like in the cancelled holder.
        summaryView.setStatus(orderSummary.getStatus().getDisplayText(),
                ((OrderStatus.IN_PROGRESS == orderSummary.getStatus()) ? 0 : 2));
    }
}
