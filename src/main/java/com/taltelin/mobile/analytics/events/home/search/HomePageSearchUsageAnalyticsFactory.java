package com.taltelin.mobile.analytics.events.home.search;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;

/**
 * Retrieves the analytics event for the search page analytics basing the types of events generated
 */
public class HomePageSearchUsageAnalyticsFactory {

    /**
     * Provides a proper analytics event based on the event source.
     * @param eventSource the source of the event, deciding which event is built.
     * @return a proper analytics event for the given data.
     */
    public static AnalyticsEvent getAnalyticalEventFor(TaltelinContext context,
                                                       String eventSource,
                                                       String searchTerm,
                                                       int offset,
                                                       int numResults,
                                                       SearchType searchType,
                                                       String pageName) {
        AnalyticsEvent event;
        // A null eventSource makes this string switch throw NullPointerException. Only "search"
        // and "see more results" build a SearchEvent, which also sends an echo event on
        // construction; any other source falls back to the results event.
        switch (eventSource) {
            case "see more results":
            case "search":
                event = new SearchEvent(context, searchTerm, offset, numResults, searchType, eventSource, pageName);
                break;

            default:
                // The pageName and context are not used on this path.
                event = new HomeSearchResultsAnalyticEvent(searchTerm, offset, numResults, searchType);
        }
        return event;
    }
}
