/*
 * Reports setting a preferred store from the store locator. The fuel flag picks the page name
 * returned as state. Context data records the store number and a one-based position, and a
 * matching usage event is sent at construction.
 */
package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.storeLocator.StoreLocatorUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class StoreLocatorSetPreferredStoreEvent extends AnalyticsEvent {
    private String pageName;

    public StoreLocatorSetPreferredStoreEvent(TaltelinContext taltelinContext, final int selectedItemIndex,
            String storeNumber, boolean isFuel) {
        pageName = isFuel ? "app:storelocator:fuel" : "app:storelocator:stores";
        String eventCategory = "store locator";
        String eventName = "select-store";
        String usageContext = "update preferred store";

        putContextData("app.event.primaryCategory", eventCategory);
        putContextData("app.event.eventInfo.eventName", eventName);
        String componentName = "store details";
        putContextData("componentName", componentName);
        // Only -1 means no position and is skipped. Other values are shifted by one, so 2 is
        // reported as 3 and -2 as -1.
        if (selectedItemIndex != -1) {
            putContextData("itemIndex", selectedItemIndex + 1);
        }
        putContextData("storeChangeType", "preferred");
        putContextData("storeNumber", storeNumber);
        putContextData("usageContext", usageContext);

        // The factory receives the raw zero-based index, the store number and the fuel flag, not
        // the shifted value.
        StoreLocatorUsageAnalyticsEventFactory.buildSetPreferredStoreEvent(selectedItemIndex, storeNumber, isFuel)
                .send(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getAction() {
        return "update preferred store";
    }

}
