/*
 * Reports a store search through two constructors. The first takes the category and component from
 * the caller and records a map or list view. The second derives component and page from a fuel
 * flag and adds filter, result count and zoom details. Each constructor sends a usage event
 * through the factory before returning.
 */
package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.storeLocator.StoreLocatorUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.Locale;

public class StoreLocatorSearchEvent extends AnalyticsEvent {

    /**
     * Only the second constructor sets this, so getState returns null for events built with the
     * first.
     */
    private String pageName;
    private String storeSearchView;

    public StoreLocatorSearchEvent(TaltelinContext taltelinContext, final String query, final String eventCategory,
            final String componentName, boolean isMapView) {
        String usageContext = "store search";
        String eventName = "store-search";
        putContextData("app.event.primaryCategory", eventCategory);
        putContextData("app.event.eventInfo.eventName", eventName);
        // The query must not be null. It is lowercased with a fixed locale so the result does not
        // depend on the device language.
        String queryToLowerCase = query.toLowerCase(Locale.US);
        putContextData("storeSearchTerm", queryToLowerCase);
        storeSearchView = isMapView ? "map view" : "list view";
        putContextData("storeSearchView", storeSearchView);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        // True only when the lowercased query equals "geolocation", so "GeoLocation" counts and
        // "geolocation nearby" does not.
        putContextData("useMyLocation", queryToLowerCase.equals("geolocation"));
        StoreLocatorUsageAnalyticsEventFactory.buildStoreSearchEvent(
                queryToLowerCase,
                componentName,
                isMapView)
                .send(taltelinContext);
    }

    /**
     * Constructs the store locator search event
     * 
     * @param query
     *            - search term
     * @param isFuelSearch
     *            - if this is a fuel search
     */
    public StoreLocatorSearchEvent(TaltelinContext taltelinContext, final String query, boolean isFuelSearch,
    		String storeFilter, boolean useMyLocation, String zoomRadius, int storeResults) {
        // This constructor stores the query as given and does not lowercase it.
        String componentName;
        String eventCategory = "store locator";
        String usageContext = "store search";
        String eventName = "store-search";

        if (isFuelSearch) {
            componentName = "fuel";
            pageName = "app:storelocator:fuel";
        } else {
            componentName = "stores";
            pageName = "app:storelocator:stores";
        }

        putContextData("app.event.primaryCategory", eventCategory);
        putContextData("app.event.eventInfo.eventName", eventName);

        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        putContextData("storeSearchTerm", query);
        putContextData("useMyLocation", useMyLocation);
        // The filter must not be null. Context data gets the lowercased form, while the factory
        // below receives the raw string.
        putContextData("storeFilter", storeFilter.toLowerCase(Locale.US));
        putContextData("storeResults", storeResults);
        putContextData("zoomRadius", zoomRadius);
        StoreLocatorUsageAnalyticsEventFactory.buildStoreSearchEvent(componentName, query, useMyLocation, storeFilter, storeResults, zoomRadius, pageName)
                .send(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getAction() {
        return "store search";
    }

}
