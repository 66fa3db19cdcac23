/*
 * Reports adding, removing or viewing a weekly ad item. The constructor stores the item fields and
 * adds a timestamp. It then picks one of three loaders by action; each adds a category;UPC
 * products entry plus componentName and usageContext. getAction maps each of the six actions to
 * its own short code, so each pair of actions shares the same context data and differs only in
 * that code.
 */
package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;

import java.util.Locale;

/**
 * Analytics event for the Weekly Ads - Roll Up
 *
 */
public class WeeklyAdItemEvent extends AnalyticsEvent{

	/**
	 * Used as-is as a context data key, including the colon and the trailing space.
	 */
	private final String mProductTag = "products: ";

	public enum Action { 
		ItemAddedEvent1, 
		ItemAddedEvent2, 
		ItemRemovedEvent1,
		ItemRemovedEvent2,
		ItemViewedEvent1,
		ItemViewedEvent2
	}

	private final Action mAction;
	private final String mItemName;
	private final String mItemCategory;
	private final String mItemSource;
	private final String mItemUPC;

	public WeeklyAdItemEvent(Action action, String itemName, 
			String itemCategory, 
			String itemSource, 
			String itemUPC) {

		mAction = action;
		mItemName = itemName;
		mItemCategory = itemCategory;
		mItemSource = itemSource;
		mItemUPC = itemUPC;

		// The timestamp is added first for every action, before the action-specific keys.
		loadDefaultData();

		// A null action throws a NullPointerException from this switch.
		switch (mAction) {
		case ItemAddedEvent1:
		case ItemAddedEvent2:
			loadItemAddedData();
			break;
		case ItemRemovedEvent1:
		case ItemRemovedEvent2:
			loadItemRemovedData();
			break;
		case ItemViewedEvent1:
		case ItemViewedEvent2:
			loadItemViewedData();
			break;
		}
	}

	@Override
	public String getAction() {
		if(mAction == Action.ItemAddedEvent1){
			return "e14";
		} else if (mAction == Action.ItemAddedEvent2) {
			return "e17";
		} else if (mAction == Action.ItemRemovedEvent1) {
			return "e15";
		} else if (mAction == Action.ItemRemovedEvent2) {
			return "e16";
		} else if (mAction == Action.ItemViewedEvent1) {
			return "e13";
		} else if (mAction == Action.ItemViewedEvent2) {
			return "e10";
		}
		// Reached only when mAction is null, since all six constants are covered above.
		return null;
	}

	private void loadDefaultData() {
		putContextData("timestamp", getAnalyticsTimeStamp());
	}

	private void loadItemAddedData() {
		// Locale.US keeps the formatting the same on any device; category "produce" and UPC "111"
		// give "produce;111", and a null field appears as "null".
		putContextData(mProductTag, 
				String.format(Locale.US, "%s;%s", mItemCategory, mItemUPC));
		putContextData("componentName", "weeklyad");
		putContextData("usageContext", "add to list");
	}

	private void loadItemRemovedData() {
		putContextData(mProductTag, 
				String.format(Locale.US, "%s;%s", mItemCategory, mItemUPC));
		putContextData("componentName", "weeklyad");
		putContextData("usageContext", "remove from list");
	}

	private void loadItemViewedData() {
		putContextData(mProductTag, 
				String.format(Locale.US, "%s;%s", mItemCategory, mItemUPC));
		putContextData("componentName", "weeklyad");
		putContextData("usageContext", "view detail");
	}
	
	@Override
	public String getChannel() {
		return "Weekly Ad";
	}

}
