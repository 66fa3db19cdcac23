/*
 * Shows cancelled orders on top of the shared orders fragment. Once its view exists it sets the
 * presenter's status filter to CANCELLED and calls setupView. It supplies cancelled-specific
 * loading and empty messages, PurchaseHistorySummaryView rows held by CancelledOrdersViewHolder,
 * and the detail screen opened on a tap. The presenter is detached in onDestroyView before the
 * superclass handles the teardown.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.taltelin.mobile.R;
import com.taltelin.mobile.purchasehistory.customviews.PurchaseHistorySummaryView;
import com.taltelin.mobile.purchasehistory.model.OrderStatus;
import com.taltelin.mobile.purchasehistory.model.OrderSummary;
import com.taltelin.mobile.purchasehistory.pastpurchases.PurchaseHistoryViewHolder;
import com.taltelin.mobile.purchasehistory.ui.controller.RepurchaseDetailActivity;

/**
 * basic fragment for cancelled orders
 */
public class CancelledOrdersFragment extends PurchaseHistoryOrdersFragment {
	
	
	/**
	 * The super call comes first, then the status is set before setupView, so setupView runs with
	 * CANCELLED already chosen; this repeats each time the view is recreated.
	 */
	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setOrderStatus(OrderStatus.CANCELLED);
		presenter.setupView();
    }

    @Override
    public void showLoadingMessage() {
        // The loading text reuses the pending-orders loading string, filling its placeholder with
        // the lower-case cancelled status text.
        purchaseHistoryMessage.setText(String.format(getString(R.string.purchase_history_loading_pending_orders),
                OrderStatus.CANCELLED.getStatusTextInLowerCase()));
        purchaseHistoryMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoOrdersMessage() {
        // Same pattern as the loading message: the shared no-order string gets the lower-case
        // cancelled status text.
        purchaseHistoryMessage.setText(String.format(getString(R.string.purchase_history_no_order_text),
                OrderStatus.CANCELLED.getStatusTextInLowerCase()));
        purchaseHistoryMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the cancelled-order detail screen with the tapped order's number, the CANCELLED status
     * and the list position passed through unchanged.
     */
    @Override
    public void onClick(final OrderSummary orderSummary, final int position) {
        startActivity(RepurchaseDetailActivity.buildIntentForCancelledOrderDetail(getActivity(),
                orderSummary.getOrderNo(), OrderStatus.CANCELLED, position));
    }

    @Override
    public void onDestroyView() {
        // Detach happens first, while this fragment's views are still in place.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public PurchaseHistoryViewHolder onCreateViewHolder(final ViewGroup parent) {
        // Rows reuse the pending_order_list layout, whose root must be a
        // PurchaseHistorySummaryView or the cast throws; attachToRoot is false so the RecyclerView
        // can add the row itself.
        PurchaseHistorySummaryView purchaseHistorySummaryView =
                (PurchaseHistorySummaryView) getLayoutInflater()
                        .inflate(R.layout.pending_order_list, parent, false);
        return new CancelledOrdersViewHolder(purchaseHistorySummaryView,
                purchaseHistoryAdapter);
    }

    @Override
    public String getAnalyticsFeatureName() {
        // Fixed labels reported to analytics for this tab.
        return "canceled purchases";
    }
    
	@Override
	public String getAnalyticsPageName() {
		return "app:mypurchases:cancelled";
	}
	
}
