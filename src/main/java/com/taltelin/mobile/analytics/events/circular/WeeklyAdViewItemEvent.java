/*
 * Records a weekly ad item view twice from a single constructor call. First, it fills this
 * AnalyticsEvent's context data and exposes the product string and page name through getProducts
 * and getState. Second, it has WeeklyAdUsageAnalytics build a banner event and sends it at once.
 * Whether the view came from a search is decided first, and that choice changes the component name
 * and event name used by both events.
 */
package com.taltelin.mobile.analytics.events.circular;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;

public class WeeklyAdViewItemEvent extends AnalyticsEvent {
	private String mPageName;
	private String mProductString;
	private boolean mFromSearch;

	public WeeklyAdViewItemEvent(@NonNull TaltelinContext taltelinContext, @NonNull WeeklyAdItemWrapper weeklyAdItem,
								@NonNull WeeklyAdAnalytics weeklyAdAnalytics, boolean isFavoriteProduct) {

		// If either argument is null the constructor stops here. No context data is set, nothing
		// is sent, and getProducts and getState return null.
		if (weeklyAdAnalytics == null || weeklyAdItem == null) {
			return;
		}

		mFromSearch = weeklyAdAnalytics.getSearchTerm() != null
							&& !weeklyAdAnalytics.getSearchTerm().isEmpty();

		String context = weeklyAdAnalytics.getComponentName();
		String action = "product-view";
		mPageName = weeklyAdAnalytics.getPageName();

		// This follows the same rule as the banner event: negative indexes are skipped, and other
		// indexes are reported one-based.
		if (weeklyAdAnalytics.getItemIndex() >= 0) {
			putContextData("itemIndex", weeklyAdAnalytics.getItemIndex() + 1);
		}
		putContextData("flyerID", weeklyAdItem.getCircularId());
		putContextData("flyerItemID", weeklyAdItem.getItemId());
		putContextData("weeklyAdView", weeklyAdAnalytics.getViewSource());

		if (mFromSearch) {
			putContextData("searchTerm", weeklyAdAnalytics.getSearchTerm());
			putContextData("searchType", weeklyAdAnalytics.getSearchType().getAnalyticValue());
			putContextData("resultName", weeklyAdItem.getTitle());
			putContextData("resultType", "products");
			// These values replace the defaults set above, and they are what gets passed to
			// sendUsageAnalytics, so both events carry the same component name and event name.
			context = "internal search";
			action = "product-view-from-search";
		}

		putContextData("app.event.primaryCategory", "products");
		putContextData("app.event.eventInfo.eventName", action);
		putContextData("componentName", context);
		putContextData("usageContext", "view product");


		mProductString = createProductString(weeklyAdItem, weeklyAdAnalytics, isFavoriteProduct);

		sendUsageAnalytics(taltelinContext, weeklyAdItem, weeklyAdAnalytics, isFavoriteProduct, context, action);
	}

	/**
	 * Visible for testing. Builds the banner with the fixed category "products" and usage context
	 * "view product", using the component name and event name the constructor chose, and sends it
	 * through the given context.
	 */
	@VisibleForTesting
	void sendUsageAnalytics(TaltelinContext taltelinContext, final @NonNull WeeklyAdItemWrapper weeklyAdItem, final @NonNull WeeklyAdAnalytics weeklyAdAnalytics, final boolean isFavoriteProduct, final String componentName, final String eventName) {
        String eventCategory = "products";
        String usageContext = "view product";
        WeeklyAdUsageAnalytics.buildWeeklyAdViewDetailsEvent(eventCategory, eventName, componentName, usageContext,
                weeklyAdItem, weeklyAdAnalytics, isFavoriteProduct).send(taltelinContext);
	}

	@Override
	public String getProducts() {
		return mProductString;
	}

	@Override
	public String getState() {
		return mPageName;
	}

	private String createProductString(WeeklyAdItemWrapper weeklyAdItem, WeeklyAdAnalytics weeklyAdAnalytics,
			boolean isFavoriteProduct) {

		// For example, title Milk, category Dairy, search term milk and favorite true give
		// ;;;;;eVar49=Milk|eVar50=Dairy|eVar101=milk|eVar98=true. Without a search term, the
		// eVar101 part is left out.
		String productString = ";;;;;" + "eVar49=" + weeklyAdItem.getTitle()
									   + "|eVar50=" + weeklyAdItem.getCategoryName();

		if (weeklyAdAnalytics.getSearchTerm() != null && !weeklyAdAnalytics.getSearchTerm().isEmpty()) {
			productString += "|eVar101=" + weeklyAdAnalytics.getSearchTerm();
		}

		productString += "|eVar98=" + String.valueOf(isFavoriteProduct);

		return productString;
	}

	@Override
	public String getChannel() {
		return "Weekly Ad";
	}
}
