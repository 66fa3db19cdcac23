/*
 * Records a failed move of shopping-list items to the cart along two analytics paths. The
 * constructor fills context data with fixed error labels plus the caller's message. It then
 * immediately builds and sends a server-side error event through ShoppingListUsageAnalytics
 * carrying the same values. The context-data event goes out only when post() is later called, and
 * only if isStillUsingAppAdobeAnalytics is true for the stored context.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 *
 * This Sends Analytics data for the Error in Failure event.
 *
 *
 */
public class ShoppingListMoveToCartFailEvent extends AnalyticsEvent {

    /**
     * Kept after construction because post() needs it for the legacy-analytics check.
     */
    private TaltelinContext taltelinContext;

    public ShoppingListMoveToCartFailEvent(TaltelinContext taltelinContext, String errorMessage)  {
        this.taltelinContext = taltelinContext;
        putContextData("app.event.primaryCategory", "error");
        putContextData("app.event.eventInfo.eventName", "log-error");
        putContextData("componentName", "list details");
        putContextData("usageContext", "log error");
        putContextData("errorName", "list error");
        putContextData("errorMessage", errorMessage);

        ShoppingListUsageAnalytics
                .buildShoppingListErrorEvent(
                        "error",
                        "log-error",
                        errorMessage,
                        "list error",
                        "list details",
                        "log error",
                        getAction()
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
    public String getAction() {
        return "error";
    }
}
