/*
 * Provides static builders that each create one UsageAnalyticsBannerEvent for a store locator
 * interaction (searches, store selection, detail views, filter clearing, navigation and call
 * taps). Each one attaches context data under keys such as eventCategory, myAction, pageName and
 * storeNumber. No state is shared between calls; each method starts from a fresh event, so the
 * order of calls does not matter. Several methods turn a zero-based list position into a one-based
 * itemIndex, and store numbers are built by joining the division and store number strings.
 */
package com.taltelin.mobile.analyticsmanager.storeLocator;

import com.taltelin.mobile.analytics.events.storelocator.StoreSelectedEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.StringUtil;

import java.util.Locale;

/**
 * Class to retrieve {@link UsageAnalyticsBannerEvent} for Store Locator.
 */
public class StoreLocatorUsageAnalyticsEventFactory {

    /**
     * Search event from a typed or location-based search; searchText must be non-null because it
     * is lowercased before the comparison.
     */
    public static UsageAnalyticsBannerEvent buildStoreSearchEvent(String searchText,
                                                                  String englishName,
                                                                  boolean isMapVisible) {
        UsageAnalyticsBannerEvent eventToSend = new UsageAnalyticsBannerEvent("store-search", englishName,
                                                                              "store search");
        eventToSend.addContextData("eventCategory", "store locator");
        eventToSend.addContextData("myAction", "store search");
        // Lowercasing with Locale.US keeps the match stable across device locales, so
        // "GEOLOCATION" or "Geolocation" both set useMyLocation to true; any other term sets it
        // false.
        boolean useMyLocation = searchText.toLowerCase(Locale.US).equals("geolocation");

        eventToSend.addContextData("storeSearchTerm", searchText);
        eventToSend.addContextData("useMyLocation", useMyLocation);
        // The map flag only picks the view label: true gives "map view", false gives "list view".
        eventToSend.addContextData("storeSearchView", (isMapVisible) ? "map view" : "list view");

        return eventToSend;
    }

    /**
     * Selection event for a changed store; englishName and changeType must be non-null, since
     * englishName is compared with equals and changeType is converted with toString.
     */
    public static UsageAnalyticsBannerEvent buildChangeStoreEvent(TaltelinStore store,
                                                                  StoreSelectedEvent.ChangeType changeType,
                                                                  int selectedIndex,
                                                                  String englishName,
                                                                  String orderId) {
        UsageAnalyticsBannerEvent eventToSend =
            new UsageAnalyticsBannerEvent("select-store", englishName, "update preferred store");
        eventToSend.addContextData("eventCategory", "store locator");

        if (!StringUtil.isNullOrBlank(orderId)) {
            eventToSend.addContextData("basketID", orderId);
        }
        // Shifts the zero-based position to one-based: index 0 is reported as 1, index 4 as 5.
        eventToSend.addContextData("itemIndex", selectedIndex + 1);
        eventToSend.addContextData("storeChangeType", changeType.toString());
        if (store != null) {
            // Concatenates the two number strings, so division "12" and store "345" give "12345";
            // a null store leaves storeNumber unset.
            eventToSend.addContextData("storeNumber", store.getDivisionNumber() + store.getStoreNumber());
        }
        // Only the create account flow gets a pageName derived from the component name; every
        // other englishName gets myAction instead, so exactly one of the two keys is set.
        if (englishName.equals("create account")) {
            eventToSend.addContextData("pageName",
                                       StoreSelectedEvent.getPageNameFromComponent(englishName));
        } else {
            eventToSend.addContextData("myAction", "update preferred store");
        }
        return eventToSend;
    }

    /**
     * Richer search event with filter, result count, zoom and page data; unlike the other overload
     * it reports the search term as given and does no geolocation check.
     */
    public static UsageAnalyticsBannerEvent buildStoreSearchEvent(String englishName,
                                                                  String query,
                                                                  boolean filterOpen,
                                                                  String filters,
                                                                  int searchResults,
                                                                  String zoom,
                                                                  String pageName) {
        UsageAnalyticsBannerEvent eventToSend = new UsageAnalyticsBannerEvent("store-search", englishName,
                                                                              "store search");
        eventToSend.addContextData("eventCategory", "store locator");
        eventToSend.addContextData("myAction", "store search");
        eventToSend.addContextData("storeSearchTerm", query);
        eventToSend.addContextData("useMyLocation", filterOpen);
        eventToSend.addContextData("storeFilter", filters);
        eventToSend.addContextData("storeResults", searchResults);
        eventToSend.addContextData("zoomRadius", zoom);
        eventToSend.addContextData("pageName", pageName);

        return eventToSend;
    }

    /**
     * Detail view event; pass -1 as selectedIndex to leave itemIndex out, while any other value is
     * reported one-based, so 2 becomes 3.
     */
    public static UsageAnalyticsBannerEvent buildStoreViewDetailsEvent(String englishName,
                                                                       String component,
                                                                       int selectedIndex,
                                                                       String storeId,
                                                                       String viewType) {
        UsageAnalyticsBannerEvent eventToSend = new UsageAnalyticsBannerEvent("store-details-view", englishName,
                                                                              "view store details");
        eventToSend.addContextData("eventCategory", "stores");
        eventToSend.addContextData("pageName", component);
        if (selectedIndex != -1) {
            eventToSend.addContextData("itemIndex", selectedIndex + 1);
        }
        eventToSend.addContextData("storeNumber", storeId);
        eventToSend.addContextData("storeSearchView", viewType);

        return eventToSend;
    }

    /**
     * Clear-all filter event, categorised as a tool action on the given component page.
     */
    public static UsageAnalyticsBannerEvent buildClearStoreFiltersEvent(String englishName,
                                                                        String component) {
        UsageAnalyticsBannerEvent eventToSend = new UsageAnalyticsBannerEvent("clear-all", englishName, "clear all");
        eventToSend.addContextData("eventCategory", "tool");
        eventToSend.addContextData("pageName", component);
        eventToSend.addContextData("myAction", "clear all");

        return eventToSend;
    }

    /**
     * Start-navigate event from the store detail page; here "store details" fills the englishName
     * slot of the constructor and the caller's englishName fills the value slot.
     */
    public static UsageAnalyticsBannerEvent buildQuickViewButtonEvent(String englishName) {
        UsageAnalyticsBannerEvent eventToSend =
            new UsageAnalyticsBannerEvent("start-navigate", "store details", englishName);
        eventToSend.addContextData("pageName", "app:stores:detail");
        eventToSend.addContextData("eventCategory", "navigation");
        return eventToSend;
    }

    /**
     * Tap-to-call event on the store detail page; the caller's englishName is carried as
     * toolValue, while the constructor's englishName slot is fixed to "store details".
     */
    public static UsageAnalyticsBannerEvent buildPhoneHyperlinkEvent(String englishName) {
        UsageAnalyticsBannerEvent eventToSend = new UsageAnalyticsBannerEvent("tap-to-call", "store details",
                                                                              "tap to call");
        eventToSend.addContextData("eventCategory", "tool");
        eventToSend.addContextData("myAction", "tap to call");

        eventToSend.addContextData("toolValue", englishName);

        eventToSend.addContextData("pageName", "app:stores:detail");
        return eventToSend;
    }

    /**
     * Preferred-store event with a one-based itemIndex (index 0 reports 1); storeId is stored as
     * given.
     */
    public static UsageAnalyticsBannerEvent buildSetPreferredStoreEvent(int index,
                                                                        String storeId,
                                                                        boolean isFuelLocator) {
        UsageAnalyticsBannerEvent eventToSend = new UsageAnalyticsBannerEvent("select-store", "store details",
                                                                              "update preferred store");
        eventToSend.addContextData("eventCategory", "store locator");
        eventToSend.addContextData("itemIndex", index + 1);
        eventToSend.addContextData("storeChangeType", "preferred");
        eventToSend.addContextData("storeNumber", storeId);
        eventToSend.addContextData("myAction", "update preferred store");
        // The flag only chooses which store locator page name is reported, fuel or stores.
        if (isFuelLocator) {
            eventToSend.addContextData("pageName", "app:storelocator:fuel");
        } else {
            eventToSend.addContextData("pageName", "app:storelocator:stores");
        }

        return eventToSend;
    }
}
