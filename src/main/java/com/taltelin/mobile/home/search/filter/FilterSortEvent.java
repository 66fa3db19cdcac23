/*
 * Builds analytics events for the search filter-and-sort screen and reports them through the
 * AnalyticsEvent base class. Three static factories each create an event with a null action and a
 * fixed page state, then fill its context data. The click factory goes through filterEvent. Both
 * apply factories route into putFilterContextData, which stores the search term, result counts,
 * sort order and filter choices. putFilterContextData also builds and sends a separate
 * search-usage event at once, so calling an apply factory already reports that event. The returned
 * FilterSortEvent itself still has to be sent by the caller.
 */
package com.taltelin.mobile.home.search.filter;

import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.home.search.HomeSearchAnalyticMetaData;
import com.taltelin.mobile.analyticsmanager.search.SearchUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.home.search.SearchType;
import com.taltelin.mobile.home.search.filter.adapter.ItemHierarchy;
import com.taltelin.mobile.home.search.util.AnalyticsUtil;
import com.taltelin.mobile.productcatalog.domain.SearchFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterSortEvent extends AnalyticsEvent {

    /**
     * Coupon count used by the list-cart apply path, which has no coupon results; it makes the
     * searchResults value end in "_0".
     */
    private static final int DEFAULT_COUPON_RESULTS_COUNT = 0;

    private String pageName;

    private String eventName;

    private static final String APPLY_EVENT_NAME = "filter-and-sort";

    private static final String FILTER_SOURCE = "internal search";

    private static final String CATEGORY = "filter and sort";

    public static final String FILTER_AND_SORT_USAGE_CONTEXT = "filter and sort";

    public static final String FILTER_CONTEXT = "filter";

    /**
     * Either argument may be null; the factories here always pass a null eventName, so getAction
     * returns null for every event they build.
     */
    public FilterSortEvent(String eventName, String pageName) {
        super();
        this.pageName = pageName;
        this.eventName = eventName;
    }

    /**
     * Records only componentName and usageContext, because the null itemIndex is skipped by
     * filterEvent; no search term, counts or filter data are attached.
     */
    public static FilterSortEvent buildFilterClickEvent() {
        FilterSortEvent event = new FilterSortEvent(null,
                "internal search results");

        event.filterEvent(FILTER_SOURCE, FILTER_CONTEXT, null);
        return event;
    }

    /**
     * Apply event for the product results list; coupons are not counted here, so the searchResults
     * value is reported with a zero coupon part.
     */
    public static FilterSortEvent buildFilterApplyEvent(TaltelinContext context,
            String searchTerm,
            int resultsCount,
            ArrayList<ItemHierarchy> filterHierarchy,
            SearchFilter filter,
            String sortBy) {

        FilterSortEvent event = new FilterSortEvent(null,
                "app:search:products:filter");

        event.applyListCartEvent(context, searchTerm, resultsCount, filterHierarchy, filter, sortBy);
        return event;
    }

    /**
     * Apply event for the home search flow; the search term and product count come from metaData,
     * and couponCount is reported alongside them.
     */
    public static FilterSortEvent buildHomePageApplyEvent(TaltelinContext context,
            HomeSearchAnalyticMetaData metaData,
            String sortBy,
            ArrayList<ItemHierarchy> filterData,
            SearchFilter appliedFilters,
            int couponCount) {

        FilterSortEvent event = new FilterSortEvent(null,
                "app:search:products:filter");

        event.applyHomeFilterEvent(context,
                metaData,
                sortBy,
                filterData,
                appliedFilters,
                couponCount);
        return event;
    }

    /**
     * metaData is dereferenced directly, so it must not be null; the search type is always the
     * filter-search analytic value.
     */
    void applyHomeFilterEvent(TaltelinContext context,
            HomeSearchAnalyticMetaData metaData,
            String sortBy,
            ArrayList<ItemHierarchy> filterData,
            SearchFilter appliedFilters,
            int couponCount) {

        final String searchType = SearchType.FILTER_SEARCH.getAnalyticValue();

        putFilterContextData(context,
                metaData.getSearchTerm(),
                metaData.getNumResults(),
                couponCount,
                sortBy,
                filterData,
                appliedFilters,
                searchType);
    }

    private void applyListCartEvent(TaltelinContext context,
            String searchTerm,
            int resultsCount,
            ArrayList<ItemHierarchy> filterHierarchy,
            SearchFilter filter,
            String sortBy) {

        final String searchType = SearchType.FILTER_SEARCH.getAnalyticValue();

        putFilterContextData(context,
                searchTerm,
                resultsCount,
                DEFAULT_COUPON_RESULTS_COUNT,
                sortBy,
                filterHierarchy,
                filter,
                searchType);
    }

    // Formats as "total_products_coupons" for analytics
    private String appendProductCountCouponCount(int couponResultsCount, int productCount) {
        // The total comes first, then the two parts; for example, 12 products and 3 coupons give
        // "15_12_3", and the list-cart path with 12 products gives "12_12_0".
        String countPattern = String.format("%d_%d_%d", productCount + couponResultsCount, productCount,
                couponResultsCount);

        return countPattern;
    }

    /**
     * Each key is written only when its value is non-null, so a null argument leaves any earlier
     * value for that key unchanged rather than clearing it.
     */
    public void filterEvent(@Nullable String componentName,
            @Nullable String usageContext,
            @Nullable String itemIndex) {
        if (componentName != null) {
            putContextData("componentName", componentName);
        }

        if (usageContext != null) {
            putContextData("usageContext", usageContext);
        }

        if (itemIndex != null) {
            putContextData("itemIndex", itemIndex);
        }
    }

    /**
     * Writes every apply key onto this event, then builds and sends a second event from the same
     * inputs through the given context; that send runs before the caller has sent this event.
     */
    private void putFilterContextData(TaltelinContext context,
            String searchTerm,
            int productCount,
            @SuppressWarnings("SameParameterValue") int couponCount,
            String sortBy,
            List<ItemHierarchy> filterData,
            SearchFilter appliedFilters,
            String searchType) {

        putContextData("app.event.primaryCategory", CATEGORY);
        putContextData("app.event.eventInfo.eventName", APPLY_EVENT_NAME);
        putContextData("searchTerm", searchTerm);
        putContextData("searchResults",
                appendProductCountCouponCount(couponCount, productCount));
        putContextData("sortProductsBy", sortBy);
        putContextData("componentName", FILTER_SOURCE);
        putContextData("usageContext", FILTER_AND_SORT_USAGE_CONTEXT);
        putContextData("searchType", searchType);

        // The filter options and choices are computed again below for the usage event, so both
        // events get values from the same filterData and appliedFilters.
        putContextData("filterOption", AnalyticsUtil.
                getFilterOptions(filterData, appliedFilters));

        putContextData("filterChoice", AnalyticsUtil.
                getFilterChoices(filterData, appliedFilters));

        putContextData("filterSource", FILTER_SOURCE);

        // Runs after the context data is stored and is sent immediately, so a failure while
        // building or sending it happens inside the factory call.
        SearchUsageAnalyticsEventFactory
                .buildApplyFilterEvent(
                        searchTerm,
                        sortBy,
                        AnalyticsUtil.
                                getFilterOptions(filterData, appliedFilters),
                        AnalyticsUtil.
                                getFilterChoices(filterData, appliedFilters),
                        productCount, couponCount)
                .send(context);

    }

    @Override
    public String getAction() {
        // Returns the constructor's eventName, which is null for events made by the factories.
        return eventName;
    }

    @Override
    public String getState() {
        // The page state set by the factory, such as "internal search results" for the click
        // event.
        return pageName;
    }
}
