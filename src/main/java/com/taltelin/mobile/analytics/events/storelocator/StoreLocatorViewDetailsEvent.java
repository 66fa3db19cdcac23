/*
 * Reports opening store details from the locator. The fuel flag picks the component and the page
 * name returned as state, and the map flag picks the view label. The same values go into context
 * data and into the usage event sent at construction.
 */
package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.storeLocator.StoreLocatorUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class StoreLocatorViewDetailsEvent extends AnalyticsEvent {
    private String pageName;
    private String storeSearchView;

    public StoreLocatorViewDetailsEvent(TaltelinContext taltelinContext, final boolean isFuelSearch,
            final int selectedItemIndex, String storeNumber, boolean isMapView) {

        String usageContext = "view store details";
        String eventName = "store-details-view";
        String eventCategory = "stores";
        String componentName;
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

        // Any negative index is left out, and index 0 is reported as 1.
        if (selectedItemIndex >= 0) {
            putContextData("itemIndex", selectedItemIndex + 1);
        }

        putContextData("storeNumber", storeNumber);
        // The label is "map view" for true and "list view" for false, and it is stored in both
        // context data and the usage event.
        storeSearchView = isMapView ? "map view" : "list view";
        putContextData("storeSearchView", storeSearchView);

        // The factory receives the raw selected index, so any handling of negative values there is
        // separate from the check above.
        StoreLocatorUsageAnalyticsEventFactory.buildStoreViewDetailsEvent(componentName, pageName, selectedItemIndex, storeNumber, storeSearchView)
                .send(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }
}
