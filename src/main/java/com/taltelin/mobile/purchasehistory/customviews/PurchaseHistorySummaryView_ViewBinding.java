/*
 * Binds a PurchaseHistorySummaryView. The constructor finds seven required child views by id under
 * the source view, casts each one to its field's type, and loads two strings from resources. The
 * unbind method later clears the view fields. ButterKnife.bind in the summary view's inflate step
 * reaches this class, so every child field is set by the time init goes on to configure them.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltelin.mobile.R;

public class PurchaseHistorySummaryView_ViewBinding 
	implements Unbinder {
	
	/**
	 * Kept only so unbind can reach the view. It is null once unbind has run, and that is how a
	 * second call is detected.
	 */
	private PurchaseHistorySummaryView target;

	@UiThread
	public PurchaseHistorySummaryView_ViewBinding(PurchaseHistorySummaryView target) {    
		this (target, target);
	}

	@UiThread
	public PurchaseHistorySummaryView_ViewBinding(
		PurchaseHistorySummaryView target,
		View source) {
		
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type, and the
		// quoted field name goes into the message. A layout that lacks any of these ids therefore
		// fails at bind time, not on first use.
		target.statusView = Utils.findRequiredViewAsType(
			source, R.id.pending_order_purchase_status, "field 'statusView'",
			PurchaseHistoryPurchaseStatusView.class
		);
		target.orderNumberView = Utils.findRequiredViewAsType(
			source, R.id.pending_order_order_number, "field 'orderNumberView'",
			PurchaseHistoryLineItemView.class
		);
		target.purchaseTypeView = Utils.findRequiredViewAsType(
			source, R.id.pending_order_purchase_type, "field 'purchaseTypeView'", 
			PurchaseHistoryLineItemView.class
		);
		target.timeSlotView = Utils.findRequiredViewAsType(
			source, R.id.pending_order_time_slot, "field 'timeSlotView'", 
			PurchaseHistoryLineItemView.class
		);
		target.storeAddressView = Utils.findRequiredViewAsType(
			source, R.id.pending_order_store_address, "field 'storeAddressView'", 
			PurchaseHistoryLineItemView.class
		);
		target.deliveryAddressView = Utils.findRequiredViewAsType(
			source, R.id.pending_order_delivery_address, "field 'deliveryAddressView'", 
			PurchaseHistoryLineItemView.class
		);
		target.estimatedTotalView = Utils.findRequiredViewAsType(
			source, R.id.pending_order_estimated_total, "field 'estimatedTotalView'", 
			PurchaseHistoryTotalView.class
		);

		Context context = source.getContext();
		Resources resources = context.getResources();

		target.estimatedTotalString = resources
				.getString(R.string.estimated_total);
		target.timeSlotAccessibilityString = resources
				.getString(R.string.purchase_history_accessibility_timeslot_accessibility);
	}

	@CallSuper
	@Override
	public void unbind() {
		PurchaseHistorySummaryView target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The reference is dropped before the fields are cleared. Only the view fields are nulled,
		// so the two strings stay on the target.
		this.target = null;

		target.statusView = null;
		target.orderNumberView = null;
		target.purchaseTypeView = null;
		target.timeSlotView = null;
		target.storeAddressView = null;
		target.deliveryAddressView = null;
		target.estimatedTotalView = null;
	}

}
