/*
 * Shows in-progress orders in a tab built on the shared orders fragment. Each time it resumes it
 * sets the presenter's status to IN_PROGRESS and calls setupView, so setup also runs again after
 * returning from the detail screen a tap opens. It supplies its own loading and empty messages,
 * PendingOrdersViewHolder rows, and analytics names, and detaches the presenter before its view is
 * destroyed.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PurchaseHistorySummaryView;
import com.taltelin.mobile.purchasehistory.details.PurchaseDetailsActivity;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryViewHolder;

public class PendingOrdersFragment extends PurchaseHistoryOrdersFragment {

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Doing this in onResume rather than onViewCreated repeats the status choice and setup
		// call on every return to the screen.
		presenter.setOrderStatus(OrderStatus.IN_PROGRESS);
		presenter.setupView();
	}

	@Override
	public void showLoadingMessage() {
		// The lower-case in-progress status text fills the placeholder of the loading string.
		purchaseHistoryMessage.setText(String.format(getString(R.string.purchase_history_loading_pending_orders),
				OrderStatus.IN_PROGRESS.getStatusTextInLowerCase()));
		purchaseHistoryMessage.setVisibility(View.VISIBLE);
	}

	@Override
	public void showNoOrdersMessage() {
		purchaseHistoryMessage.setText(String.format(getString(R.string.purchase_history_no_order_text),
				OrderStatus.IN_PROGRESS.getStatusTextInLowerCase()));
		purchaseHistoryMessage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(final OrderSummary orderSummary, final int position) {
		// Opens sub-order details by order number and list position, tagging the source as
		// "pending purchases".
		startActivity(PurchaseDetailsActivity
				.buildIntentForSubOrderWithIdAndIndex(getActivity(), getOrderNo(orderSummary), "pending purchases", position));
	}

	@Override
	public PurchaseHistoryViewHolder onCreateViewHolder(ViewGroup parent) {
		// Same row layout as the cancelled tab; its root must be a PurchaseHistorySummaryView for
		// the cast to succeed.
		PurchaseHistorySummaryView purchaseHistorySummaryView = (PurchaseHistorySummaryView) getLayoutInflater()
				.inflate(R.layout.pending_order_list, parent, false);
		return new PendingOrdersViewHolder(purchaseHistorySummaryView, purchaseHistoryAdapter);
	}

	@Override
	public void onDestroyView() {
		// Detach comes before super.onDestroyView, while the views are still in place.
		presenter.detachView();
		super.onDestroyView();
	}

	private String getOrderNo(final OrderSummary orderSummary) {
		return orderSummary.getOrderNo();
	}

	@Override
	public String getAnalyticsFeatureName() {
		return "pending purchases";
	}

	@Override
	public String getAnalyticsPageName() {
		return "app:mypurchases:pending";
	}

}
