/*
 * Fills the five string fields of a PurchaseHistoryTotalView from resources after the parent
 * line-item binding has run on the same target. This gives the view's heading and value setters
 * their format strings and item words.
 */
package com.taltelin.mobile.purchasehistory.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.taltelin.mobile.R;

public class PurchaseHistoryTotalView_ViewBinding
	extends PurchaseHistoryLineItemView_ViewBinding {

	@UiThread
	public PurchaseHistoryTotalView_ViewBinding(PurchaseHistoryTotalView target) {    
		// Uses the view itself as the root for lookups and resources.
		this (target, target);
	}

	@UiThread
	public PurchaseHistoryTotalView_ViewBinding(
		PurchaseHistoryTotalView target,
		View source) {
		
		// Runs first, so the parent's bindings exist before these strings are added.
		super(target, source);

		Context context = source.getContext();
		Resources resources = context.getResources();

		target.itemsCountFormat = resources
				.getString(R.string.purchase_history_items_count_format);
		target.itemsCountAccessibilityFormat = resources
				.getString(R.string.purchase_history_items_count_accessibility_format);
		target.singleItemString = resources
				.getString(R.string.item_text);
		target.multipleItemsString = resources
				.getString(R.string.items_text);
		target.currencyString = resources
				.getString(R.string.purchase_history_price_with_currency);
	}

}
