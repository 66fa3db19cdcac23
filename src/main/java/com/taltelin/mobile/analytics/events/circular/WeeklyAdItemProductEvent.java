/*
 * Reports a view of a product reached from a weekly ad item. The constructor stores every field
 * and loads the timestamp, the products entry, componentName and usageContext right away, whatever
 * the action. The action only chooses the code that getAction returns.
 */
package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;

import java.util.Locale;

public class WeeklyAdItemProductEvent extends AnalyticsEvent {

	private final String mProductTag = "products: ";

	public enum Action { 
		ItemProductDetailsViewedEvent1,
		ItemProductDetailsViewedEvent2
	}

	private final Action mAction;
	private final String mProductName;
	private final String mProductCategory;
	private final String mProductSource;
	private final String mProductUPC;
	private final String mWeeklyAdItemCategory;
	private final String mWeeklyAdItemProductName;

	public WeeklyAdItemProductEvent(Action action, 
			String productName, 
			String productCategory, 
			String productSource, 
			String productUPC, 
			String weeklyAdItemCategory, 
			String weeklyAdItemProductName) {

		mAction = action;
		mProductName = productName;
		mProductCategory = productCategory;
		mProductSource = productSource;
		mProductUPC = productUPC;
		mWeeklyAdItemCategory = weeklyAdItemCategory;
		mWeeklyAdItemProductName = weeklyAdItemProductName;

		loadDefaultData();

	}

	@Override
	public String getAction() {

		if(mAction == Action.ItemProductDetailsViewedEvent1){
			return "e10";
		} else if(mAction == Action.ItemProductDetailsViewedEvent2) {
			return "prodView";
		}
		// Reached only when mAction is null.
		return null;
	}

	private void loadDefaultData() {
		putContextData("timestamp", getAnalyticsTimeStamp());
		// Pairs the weekly ad item's category, not the product's own category, with the product
		// UPC; for example, "produce" and "111" give "produce;111".
		putContextData(mProductTag, 
				String.format(Locale.US, "%s;%s", mWeeklyAdItemCategory, mProductUPC));
		putContextData("componentName", "weeklyad");
		putContextData("usageContext", "view product");
	}
	
	@Override
	public String getChannel() {
		return "Weekly Ad";
	}

}
