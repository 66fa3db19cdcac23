package com.taltelin.mobile.analytics.events.home.search;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.search.SearchUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;

/**
 * Search Events which could be internal,category or predictive
 *
 */
public class SearchEvent extends AnalyticsEvent {

    private String pageName = null;
    private String eventName = null;

    /**
     *
     * @param c TaltelinContext is needed to send echo events defined when calling buildSearchEvent
     * @param searchTerm search term
     * @param offset Offset for the search result
     * @param numberOfResults number of search results
     * @param type  predictive, category or internal search
     * @param usageContext source of the search event
     * @param pageName page from where this search originates
     */
    public SearchEvent(TaltelinContext c, String searchTerm, int offset,
                       int numberOfResults, SearchType type, String usageContext, String pageName) {

        this.pageName = pageName;
        String componentName = "internal search";

        putContextData("app.event.primaryCategory", "search");
        putContextData("searchTerm", searchTerm);
        String searchResults =
                String.format("%s_%s_%s", numberOfResults + offset, offset, numberOfResults);
        putContextData("searchResults", searchResults);


        // For a null type, componentName stays "internal search", and eventName, and therefore
        // getAction(), stay null.
        if (type != null) {
            if (SearchType.PREDICTIVE_SEARCH == type) {
                componentName = "predictive search";
            } else if (SearchType.CATEGORY_SEARCH == type) {
                componentName = "browse products";
            }

            // Only predictive search gets its own event name; category search is still reported as
            // "internal-search".
            eventName = SearchType.PREDICTIVE_SEARCH == type ? "predictive-search"
                    : "internal-search";

            putContextData("app.event.eventInfo.eventName", eventName);
            putContextData("searchType", type.getAnalyticValue());
        }
        putContextData("componentName",componentName);
        putContextData("usageContext", usageContext);

        // Send the echo event at time of creation
        SearchUsageAnalyticsEventFactory.buildSearchEvent(searchTerm,
                pageName,
                type != null ? type.getAnalyticValue() : null,
                offset,
                numberOfResults).send(c);
    }

    @Override
    public String getAction() {
        return eventName;
    }

    @Override
    public String getChannel() {
        // The page name doubles as both channel and state.
        return pageName;
    }

    @Override
    public String getState() {
        return pageName;
    }

}
