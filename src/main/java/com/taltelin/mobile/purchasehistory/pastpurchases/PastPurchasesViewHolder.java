/*
 * Shows one ReceiptsSummary as a past-order card and forwards taps to the adapter using the
 * holder's current position. populateView fills in the date, the fulfillment method, the total and
 * an accessibility description.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PastPurchaseSummaryView;
import com.taltelin.mobile.purchasehistory.model.PurchaseHistoryUtil;
import com.taltelin.mobile.purchasehistory.model.ReceiptsSummary;

/**
 * ViewHolder for model instances of ReceiptsSummary
 */
public class PastPurchasesViewHolder extends PurchaseHistoryViewHolder<ReceiptsSummary> {
	private PurchaseHistoryAdapter adapter;
	private PastPurchaseSummaryView view;
	public static final String PAST_ORDER = "Past Order";

	public PastPurchasesViewHolder(PastPurchaseSummaryView view, PurchaseHistoryAdapter adapter) {
		super(view);
		this.view = view;
		this.adapter = adapter;
		// The position is read when the tap happens, not at construction, so it stays correct
		// after rows shift.
		this.view.setOnClickListener(v -> this.adapter.onItemClick(getAdapterPosition()));
	}

	@Override
	public void populateView(ReceiptsSummary summary) {
		// Turns the zero-based position into a one-based number for the description, so the card
		// at position 0 is announced as 1.
		int position = getAdapterPosition() + 1;
		String contentDescription = view.getContext().getString(R.string.order_card_complete_description, PAST_ORDER, position);
		view.setContentDescription(contentDescription);
		view.setOrderDate(PurchaseHistoryUtil.getFormattedDate(summary.getTransactionDate()));
		view.setFulfillmentMethod(summary.getPurchaseType().getDisplayString());
		view.setTotal(summary.getTotal());
	}
}
