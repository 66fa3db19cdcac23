/*
 * Records a refresh of the list details screen. The constructor stores the context and fills
 * context data with a refresh usage context. It then immediately sends a server navigation event
 * labelled start-navigate for the same component and context. post() forwards the context-data
 * event only when isStillUsingAppAdobeAnalytics is true, and getChannel and getState supply fixed
 * labels for it.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 *
 * This Sends Analytics data for Shopping List Refresh event.
 *
 *
 */
public class ShoppingListRefreshEvent extends AnalyticsEvent {

    /**
     * Read by post() after construction.
     */
    private TaltelinContext taltelinContext;

    public ShoppingListRefreshEvent(TaltelinContext taltelinContext)  {
        this.taltelinContext = taltelinContext;
        putContextData("app.event.primaryCategory", "list");
        putContextData("app.event.eventInfo.eventName", "list-refresh");
        putContextData("componentName", "list details");
        putContextData("usageContext", "refresh");

        ShoppingListUsageAnalytics
                .buildShoppingListNavigationAnalyticsEvent(
                    "navigation",
                    "start-navigate",
                        "list details",
                        "refresh"
                )
                .sendServerAnalytics(taltelinContext);
    }

    @Override public void post() {
        // Only send analytic if legacy app is still in use
        if (isStillUsingAppAdobeAnalytics(this.taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getChannel() {
        return "list details";
    }

    @Override
    public String getState() {
        return "app:shopping:list";
    }

}
