/*
 * Builds search and filter-and-sort analytics events, each a new UsageAnalyticsBannerEvent
 * carrying search context data. buildSearchEvent derives the modal name from the page or search
 * type, and the event name from the search type. Both the search and apply-filter events encode
 * result counts through one shared formatter. No state is kept between calls.
 */
package com.taltelin.mobile.analyticsmanager.search;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

import java.util.HashMap;

/**
 * Class to provide analytics helper methods for search
 */
public class SearchUsageAnalyticsEventFactory {

    //region Internal/PredictiveSearch events
	/**
	 * Builds internal or predictive search event
	 */
	public static UsageAnalyticsBannerEvent buildSearchEvent(String searchTerm, String pageName, String searchType, int actualResultsCount,int suggestedResultsCount) {
		String modalName;
		// The weekly-items page overrides the search-type mapping, so its modal name is fixed
		// whatever the search type is.
		if ("app:search:weekly-items".equals(pageName)) {
			modalName = "weekly items";
		}
		else{
            // Types outside the four mapped ones yield null from the map, so the modal name is
            // null for them.
            modalName = getComponentNameForSearchType(searchType);
        }
        String eventName=getEventName(searchType);
        UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(eventName, modalName, "search");
		event.addContextData("pageName", pageName);
		event.addContextData("searchResults", getFormattedSearchResultsCount(actualResultsCount,suggestedResultsCount));
		event.addContextData("searchTerm", searchTerm);
		event.addContextData("searchType", searchType);
		return event;
	}

    private static String getEventName(String searchType){
        // Only exactly "predictive" gives the predictive event name; "natural", "category" or any
        // other type falls back to "internal-search".
        if(searchType.equals("predictive")){
            return "predictive-search";
        }
        else {
            return "internal-search";
        }
    }

    private static String getComponentNameForSearchType(String searchType){
        // The lookup table is rebuilt on each call, and "natural" and "historical" both map to the
        // same label.
        HashMap<String,String> searchTypeToComponentTypeMapping = new HashMap<>();
        searchTypeToComponentTypeMapping.put("predictive","predictive search");
        searchTypeToComponentTypeMapping.put("natural","internal search");
        searchTypeToComponentTypeMapping.put("historical","internal search");
        searchTypeToComponentTypeMapping.put("category","browse products");
        return searchTypeToComponentTypeMapping.get(searchType);
    }
	//endregion

    //region Filter sort
	public static UsageAnalyticsBannerEvent buildFilterClickEvent() {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent("filter-and-sort",
				"internal search", "filter");
		event.addContextData("pageName", "internal search results");
		return event;
	}

	public static UsageAnalyticsBannerEvent buildApplyFilterEvent(String currentSearchQuery, String sortByValue,
			String filterType, String filterOption, int actualResultsCount,int suggestedResultsCount) {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent("filter-and-sort",
				"internal search", "filter and sort");
		event.addContextData("pageName", "app:search:products:filter");
		event.addContextData("eventCategory", "search");
		event.addContextData("searchTerm", currentSearchQuery);
		event.addContextData("searchType", "natural");
		event.addContextData("searchResults", getFormattedSearchResultsCount(actualResultsCount,suggestedResultsCount));
		// The sort value and filter type are lowercased before sending, while the filter choice
		// keeps its case.
		event.addContextData("sortProductsBy", sortByValue.toLowerCase());
		event.addContextData("filterOption", filterType.toLowerCase());
		event.addContextData("filterChoice", filterOption);
		event.addContextData("filterSource", "products");
		return event;
	}
    //endregion
    private static String getFormattedSearchResultsCount(int actualResultsCount,int suggestedResultsCount) {
        // Formats total_actual_suggested; for example, 3 actual and 2 suggested results give
        // "5_3_2".
        return String.format("%s_%s_%s",actualResultsCount+suggestedResultsCount,actualResultsCount,suggestedResultsCount);
    }
}
