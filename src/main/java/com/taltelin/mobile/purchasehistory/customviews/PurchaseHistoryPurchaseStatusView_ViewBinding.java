/*
 * Fills a PurchaseHistoryPurchaseStatusView with two text colours, three background drawables and
 * two date-label strings, all loaded from app resources. These are loaded only after the parent
 * line-item binding has run on the same target and source.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.taltelin.mobile.R;

public class PurchaseHistoryPurchaseStatusView_ViewBinding extends PurchaseHistoryLineItemView_ViewBinding {
	
	/**
	 * The one-argument form uses the view itself as the root for lookups and resources.
	 */
	@UiThread
	public PurchaseHistoryPurchaseStatusView_ViewBinding(PurchaseHistoryPurchaseStatusView target) {    
		this (target, target);
	}

	@UiThread
	public PurchaseHistoryPurchaseStatusView_ViewBinding(
		PurchaseHistoryPurchaseStatusView target,
		View source) {
		
		// The parent binding runs first, so whatever it binds is in place before the fields below
		// are set.
		super(target, source);
		
		Context context = source.getContext();
		Resources resources = context.getResources();

		// Colours and drawables go through ContextCompat, which picks the right platform call for
		// the running API level.
		target.pendingTextColor = ContextCompat
				.getColor(context, R.color.pendingTextColor);
		target.cancelledCompleteTextColor = ContextCompat
				.getColor(context, R.color.cancelledCompleteTextColor);
		target.pendingBackground = ContextCompat
				.getDrawable(context, R.drawable.rounded_corner);
		target.cancelledBackground = ContextCompat
				.getDrawable(context, R.drawable.rounded_corner_red);
		target.completedBackground = ContextCompat
				.getDrawable(context, R.drawable.rounded_corner_green);
		target.orderCompletedOnString = resources
				.getString(R.string.purchase_history_order_completed_on);
		target.orderPlacedOnString = resources
				.getString(R.string.purchase_history_order_placed_on);
	}

}
