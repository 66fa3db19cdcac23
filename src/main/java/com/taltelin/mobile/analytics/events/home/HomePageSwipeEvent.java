/*
 * Builds a home-page swipe analytics event recording the component and the 1-based position of the
 * swiped item, and sends a matching echo event through the usage analytics factory as soon as it
 * is constructed.
 */
package com.taltelin.mobile.analytics.events.home;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.homePage.HomePageUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Event for swiping on home page
 */

public class HomePageSwipeEvent extends AnalyticsEvent {

    public HomePageSwipeEvent(TaltelinContext taltelinContext, String componentName, int itemIndex) {
        putContextData("app.event.primaryCategory", "tool");
        putContextData("app.event.eventInfo.eventName", "swipe-item");
        putContextData("componentName", componentName);
        putContextData("usageContext", "swipe item");
        // Converts the 0-based index so the first item is reported as 1, and the echo event
        // receives this same converted value.
        itemIndex++; // +1 for 0 indexed
        putContextData("itemIndex",
                Integer.toString(itemIndex));

        // Send the echo event at time of creation
        HomePageUsageAnalyticsEventFactory.buildSwipeItemEvent(componentName, itemIndex)
                .send(taltelinContext);
    }

    @Override
    public String getState() {
        return "app:home";
    }

}
