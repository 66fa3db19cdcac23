/*
 * Reports a "clear all" tap on the store locator filters. The fuel flag picks both the component
 * name and the page name, which are stored and reused. They feed the context data, the usage event
 * sent at construction, and the state returned later.
 */
package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.storeLocator.StoreLocatorUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class StoreLocatorClearFiltersEvent extends AnalyticsEvent {

    /**
     * Both fields are assigned once in the constructor and kept in step by the fuel flag.
     */
    private String componentName;
    private String pageName;

    public StoreLocatorClearFiltersEvent(TaltelinContext taltelinContext, boolean isFuelSearch) {

        String eventCategory = "tool";
        String usageContext = "clear all";
        String eventName = "clear-all";

        // For example, true gives "fuel" with "app:storelocator:fuel", and false gives "stores"
        // with "app:storelocator:stores".
        if (isFuelSearch) {
            componentName = "fuel";
            pageName = "app:storelocator:fuel";
        } else {
            componentName = "stores";
            pageName = "app:storelocator:stores";
        }

        putContextData("app.event.primaryCategory", eventCategory);
        putContextData("componentName", componentName);
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("usageContext", usageContext);
        // The usage event receives the same two values that go into context data, so the two
        // reports stay consistent.
        StoreLocatorUsageAnalyticsEventFactory.buildClearStoreFiltersEvent(componentName, pageName)
                .send(taltelinContext);

    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getAction() {
        return "clear all";
    }
}
