/*
 * Reports a tap that navigates from list details to the view of all lists. The constructor sends a
 * navigation usage event through the server path straight away. The base-class post is only
 * forwarded when the context still reports the older analytics path in use.
 */
package com.taltelin.mobile.analytics.events.shoppinglist.listoflists;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

public class ShoppingListManageListPressedEvent extends AnalyticsEvent {
    /**
     * Stored so that post() can check the analytics path after construction.
     */
    private TaltelinContext taltelinContext;

    public ShoppingListManageListPressedEvent(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        putContextData("componentName", "list details");
        putContextData("usageContext", "view all lists");
        putContextData("eventName", "start-navigate");
        putContextData("app.event.primaryCategory", "navigation");

        // Sent through sendServerAnalytics at construction, so this part is reported whether or
        // not post() forwards anything.
        ShoppingListUsageAnalytics.buildManageListsNavigationEvent(
        		"navigation",
                "start-navigate",
                "list details",
                "view all lists")
                .sendServerAnalytics(taltelinContext);
    }

    @Override
    public String getState() {
        return "app:shopping:list";
    }

    /**
     * Skips the base-class post entirely unless isStillUsingAppAdobeAnalytics returns true for the
     * stored context.
     */
    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }
}
