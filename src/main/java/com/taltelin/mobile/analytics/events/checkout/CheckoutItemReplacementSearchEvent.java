/*
 * Records a search run while looking for a replacement item at checkout. The constructor derives a
 * searchResults string from the paging numbers, then builds and sends a
 * CheckoutItemReplacementSearchUsageAnalytic with it, the term, the search type and the upc. After
 * that it fills this event's own context data and keeps a upc-based product string for
 * getProducts. getState and getChannel return fixed values. The search type may be null, in which
 * case the searchType key is left out of both records.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckoutItemReplacementSearchEvent extends AnalyticsEvent{
    /**
     * Starts empty and is set at the end of the constructor, so getProducts returns the upc-based
     * string once construction finishes.
     */
    private String mProductString = "";

    /**
     * Now when the search term is entered then assign the analytics value for
     * it
     */
    public CheckoutItemReplacementSearchEvent(@NonNull final TaltelinContext ctx,
                                              @NonNull String searchTerm,
                                              int pageNumber,
                                              int itemsPerPage,
                                              SearchType searchType,
                                              String upc){

        // Joins the sum of page number and items per page with the two inputs themselves; for
        // example, page 2 with 20 per page gives 22_2_20.
        String searchResultsNumber = String.format("%s_%s_%s",pageNumber + itemsPerPage, pageNumber, itemsPerPage);

        CheckoutItemReplacementSearchUsageAnalytic usageAnalytics = new
                CheckoutItemReplacementSearchUsageAnalytic(searchType,
                searchResultsNumber,
                searchTerm,upc);

        // The usage record is sent before this event's own context data is filled in; it takes its
        // values straight from the constructor arguments.
        usageAnalytics.send(ctx);
        //app.event.primaryCategory
        putContextData("app.event.primaryCategory", "search");
        putContextData("searchTerm", searchTerm);
        putContextData("searchResults", searchResultsNumber);

        // With no search type, no event name is stored on this event, while the usage record still
        // gets internal-search as its event.
        if (searchType != null) {
            putContextData("app.event.eventInfo.eventName",
                    SearchType.PREDICTIVE_SEARCH == searchType ? "predictive-search" : "internal-search");

            putContextData("searchType", searchType.getAnalyticValue());
        }

        putContextData("componentName", "replacement item search");
        putContextData("usageContext", "search");
        mProductString = ";;;;;eVar110="+upc;
    }

    public static class CheckoutItemReplacementSearchUsageAnalytic extends UsageAnalyticsBannerEvent {

        public CheckoutItemReplacementSearchUsageAnalytic( @Nullable final SearchType searchType,
                                                           @NonNull final String searchResults,
                                                           @NonNull final String searchTerm,@NonNull final String upc){
            // A null search type is not PREDICTIVE_SEARCH, so it yields internal-search; only
            // PREDICTIVE_SEARCH yields predictive-search.
            super(SearchType.PREDICTIVE_SEARCH == searchType ? "predictive-search" : "internal-search",
                    "replacement item search", "search");

            addContextData("eventCategory", "search");
            addContextData("pageName", "app:checkout:clicklist:replacement-item-search");
            addContextData("searchResults", searchResults);
            addContextData("searchTerm", searchTerm);
            if (searchType != null) {
                addContextData("searchType", searchType.getAnalyticValue());
            }

            // The product goes out as a one-element list holding a map with the upc under
            // itemReference; raw types are used, so element types are not checked.
            List productList = new ArrayList(1);
            Map productMap = new HashMap();
            productMap.put("itemReference",upc);
            productList.add(productMap);
            addContextData("product",productList);
        }
    }

     @Override
    public String getProducts() {
        return mProductString;
    }
    @Override
    public  String getChannel() { return "checkout"; }

    @Override
    public String getState() {
        return "replacement item suggestions";
    }

}
