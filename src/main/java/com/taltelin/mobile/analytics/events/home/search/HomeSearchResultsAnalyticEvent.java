/*
 * Builds a home-page search-results analytics event carrying the term, the search type's analytic
 * value and a results summary string, reported with action "e1".
 */
package com.taltelin.mobile.analytics.events.home.search;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.home.search.SearchType;

import java.util.Locale;

/**
 * This class triggers analytics when product search results are received on Home page.
 */

public class HomeSearchResultsAnalyticEvent extends AnalyticsEvent {

    /**
     * Passed as the offset to mark a failed product search.
     */
    public static final int PRODUCT_ERROR = Integer.MIN_VALUE;

    public HomeSearchResultsAnalyticEvent(
            String term,
            int resultOffset,
            int resultCount,
            SearchType searchType) {

        putContextData("searchTerm", term);
        putContextData("searchType", searchType.getAnalyticValue());
        String format = resultOffset == PRODUCT_ERROR
                ? "%d_error_%d"
                : "%d_%d_%d";
        // Example: offset 20 and count 10 give "30_20_10", while the error offset with count 5
        // gives "5_error_5".
        putContextData("searchResults",
                resultOffset == PRODUCT_ERROR
                ? String.format(Locale.getDefault(), format, resultCount, resultCount)
                : String.format(Locale.getDefault(), format, resultOffset + resultCount, resultOffset, resultCount));
    }

    @Override
    public String getAction() {
        return "e1";
    }

    @Override
    public String getChannel() {
        return "home";
    }
}
