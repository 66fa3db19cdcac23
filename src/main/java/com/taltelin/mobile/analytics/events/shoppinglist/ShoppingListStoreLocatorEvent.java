/*
 * Records navigation from the list details screen to the store locator. Unlike its sibling events,
 * the constructor sets only the component and usage-context entries, with no category or event
 * name. It immediately sends a start-navigate server event with the same labels. post() forwards
 * the context-data event only when isStillUsingAppAdobeAnalytics is true for the stored context.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 *
 * This Sends Analytics data for Shopping List Store Locator event.
 *
 *
 */
public class ShoppingListStoreLocatorEvent extends AnalyticsEvent {

    private TaltelinContext taltelinContext;

    public ShoppingListStoreLocatorEvent(TaltelinContext taltelinContext)  {
        this.taltelinContext = taltelinContext;
        putContextData("componentName", "list details");
        putContextData("usageContext", "store locator");

        ShoppingListUsageAnalytics
                .buildShoppingListNavigationAnalyticsEvent(
                        "navigation",
                        "start-navigate",
                        "list details",
                        "store locator"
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
    public String getState() {
        return "app:shopping:list";
    }

}
