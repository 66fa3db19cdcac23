/*
 * Builds the banner usage event sent when a weekly ad item's details are viewed. The public
 * builder creates the event and adds the category and page name. It then wraps the single item in
 * a list and passes it to getProductData, which turns each item into a map of product fields. The
 * item index and the search fields are added only when their conditions hold. Callers send the
 * returned event themselves.
 */
package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.weeklyads.entity.WeeklyAdItemWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WeeklyAdUsageAnalytics {

	public static UsageAnalyticsBannerEvent buildWeeklyAdViewDetailsEvent(String eventCategory, String eventName, String componentName,
			String usageContext, WeeklyAdItemWrapper weeklyAdItem, WeeklyAdAnalytics weeklyAdAnalytics,
			boolean isFavoriteProduct) {

		UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent(eventName, componentName, usageContext);
		usageAnalyticsBannerEvent.addContextData("eventCategory", eventCategory);
		usageAnalyticsBannerEvent.addContextData("pageName", weeklyAdAnalytics.getPageName());

        // The product list always holds exactly one map here, because a one-item list is passed
        // in.
        usageAnalyticsBannerEvent.addContextData("product", getProductData(Collections.singletonList(weeklyAdItem), weeklyAdAnalytics, isFavoriteProduct));

        // A negative index means no position is known, so the key is left out. Otherwise the index
        // is shifted from zero-based to one-based, so index 0 is reported as 1.
        if (weeklyAdAnalytics.getItemIndex() >= 0) {
            usageAnalyticsBannerEvent.addContextData("itemIndex", weeklyAdAnalytics.getItemIndex() + 1);
        }

        return usageAnalyticsBannerEvent;

	}

    private static ArrayList<HashMap<String, Object>> getProductData(List<WeeklyAdItemWrapper> ads, WeeklyAdAnalytics weeklyAdAnalytics, boolean isFavoriteProduct) {
        ArrayList<HashMap<String, Object>> productDataList = new ArrayList<HashMap<String, Object>>();

        for (WeeklyAdItemWrapper ad : ads) {
            HashMap<String, Object> productData = new HashMap<String, Object>();
            productData.put("name", ad.getTitle());
            productData.put("category", ad.getCategoryName());
            productData.put("flyerID", ad.getCircularId());
            productData.put("flyerItemID", ad.getItemId());
            productData.put("weeklyAdView", weeklyAdAnalytics.getViewSource());

            // Search fields are added only for a non-null, non-empty term, so an empty string
            // counts as no search. resultName repeats the item title.
            if (weeklyAdAnalytics.getSearchTerm() != null && !weeklyAdAnalytics.getSearchTerm().isEmpty()) {
                productData.put("searchTerm", weeklyAdAnalytics.getSearchTerm());
                productData.put("searchType", weeklyAdAnalytics.getSearchType().getAnalyticValue());
                productData.put("resultName", ad.getTitle());
                productData.put("resultType", "products");
            }
            productData.put("favoriteProduct", isFavoriteProduct);

            productDataList.add(productData);
        }

        return productDataList;
    }
}
