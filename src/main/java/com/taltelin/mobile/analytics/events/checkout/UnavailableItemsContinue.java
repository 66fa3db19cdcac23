/*
 * Tracks a user who skips past the unavailable-items message and continues checkout. The
 * constructor turns the unavailable cart items into a delimited products string and records the
 * basket id in encoded form. The initial and final counts are added only when
 * setRemainingUnresolvedCount is called. The nested usage analytic carries the same data, but as a
 * list of UPC maps instead of a string, and has its own count setter.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.cart.domain.CartItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 *
 * Event for reporting tracking for when a user attempts to continue on from the messaging regarding unavailable items.
 */
public class UnavailableItemsContinue extends AnalyticsEvent {

	/**
	 * Delimited UPC string built once in the constructor and returned unchanged by getProducts.
	 */
	private final StringBuilder productUpcs;
	/**
	 * Size of the unavailable list at construction, reported later as initialNumberOfItems.
	 */
	private int mOriginalCnt;

	public UnavailableItemsContinue(String basketId, @NonNull List<CartItem> unavailableItems) {
		mOriginalCnt = unavailableItems.size();
		
		productUpcs = new StringBuilder();
		// Each item adds ";" and its UPC, and every item except the last is followed by ";;;;,".
		// For UPCs A and B the result is ";A;;;;,;B", and an empty list gives "".
		for ( int unavailableItemIndex=0; unavailableItemIndex < unavailableItems.size(); unavailableItemIndex++) {
			CartItem item = unavailableItems.get(unavailableItemIndex);
			productUpcs.append(";").append(item.getUpc())
				.append( unavailableItemIndex < unavailableItems.size() - 1 ? ";;;;," : "");
		}
		
		putContextData("app.event.primaryCategory", "checkout");
		putContextData("app.event.eventInfo.eventName", "skip-resolve-items");
		// The &&events value is event119, a colon, then the encoded basket id.
		putContextData("&&events", "event119:" + CartAnalyticsUtils.encodeBasketId(basketId));
		putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
		putContextData("componentName", "unavailable items");
		putContextData("usageContext", "skip and continue");
		
	}
	
	/**
	 * 
	 * Updates the count of the remaining (unresolved) items that the user has skipped
	 * @param unresolvedItems the number of items that are currently unable to be fulfilled and the user has been advised about
	 */
	public void setRemainingUnresolvedCount(int unresolvedItems) {
		// Both counts are stored as strings, the initial one taken from the size captured in the
		// constructor.
		putContextData("initialNumberOfItems", Integer.toString(mOriginalCnt));
		putContextData("finalNumberOfItems", Integer.toString(unresolvedItems));
	}
	
	@Override
	public String getProducts(){
		return productUpcs.toString();
	}

	@Override
	public String getChannel() {
		return "checkout";
	}
	
	@Override
	public String getState(){
		return "app:checkout:clicklist:unavailable-items";
	}
	
	public static class UnavailableItemsContinueUsageAnalytic extends UsageAnalyticsBannerEvent {
		
		private int mOriginalCount;

		public UnavailableItemsContinueUsageAnalytic(List<CartItem> unavailabelItems, String basketId){
			super("skip-resolve-items", "unavailable items", "skip and continue");
			addContextData("eventCategory", "checkout");
			addContextData("pageName", "app:checkout:clicklist:unavailable-items");
			addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
			addContextData("ch", "checkout");
			// Each product becomes a one-entry map keyed "upc", kept in list order; an empty list
			// gives an empty product list.
			List<Map<String,Object>> products = new ArrayList<>(unavailabelItems.size());
			for (CartItem item : unavailabelItems) {
				Map<String,Object> prodMap = new HashMap<>();
				prodMap.put("upc", item.getUpc());
				products.add(prodMap);
			}
			addContextData("product", products);
			// Kept so setRemainingUnresolvedCount can report the starting size as
			// initialNumberOfItems.
			mOriginalCount = unavailabelItems.size();
		}
		
		public void setRemainingUnresolvedCount(int unavailableItems) {
			addContextData("initialNumberOfItems", Integer.toString(mOriginalCount));
			addContextData("finalNumberOfItems", Integer.toString(unavailableItems));
		}

	}
}
