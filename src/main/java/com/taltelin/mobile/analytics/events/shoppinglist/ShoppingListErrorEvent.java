/*
 * Reports a shopping list service error. The constructor stores client context data naming the
 * service, the message and a fixed error name, then sends a server-side error event with the same
 * values at once. post adds the client report only when the context says client analytics are
 * still in use.
 */
package com.taltelin.mobile.analytics.events.shoppinglist;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.shoppingList.ShoppingListUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * event for error tracking
 *
 */
public class ShoppingListErrorEvent extends AnalyticsEvent {

    /**
     * Kept so post can check the context later; the constructor uses the parameter directly for
     * sending.
     */
    private TaltelinContext taltelinContext;

    public ShoppingListErrorEvent(final TaltelinContext taltelinContext, final String errorMessage, final String serviceName){
        this.taltelinContext = taltelinContext;

        //
        // Client analytics data
        //

        final String errorName = ShoppingListAnalyticsValueConstants.ERROR_LIST;
        putContextData("app.event.primaryCategory", ShoppingListAnalyticsValueConstants.ERROR_EVENT_CATEGORY);
        putContextData("app.event.eventInfo.eventName", ShoppingListAnalyticsValueConstants.ERROR_LOG_EVENT);
        putContextData("componentName", serviceName);
        putContextData("errorMessage", errorMessage);
        putContextData("errorName", errorName);
        putContextData("usageContext", ShoppingListAnalyticsValueConstants.ERROR_LOG_UC);

        //
        // Usage analytics data
        //

        ShoppingListUsageAnalytics.buildShoppingListErrorEvent(
                        ShoppingListAnalyticsValueConstants.ERROR_EVENT_CATEGORY,
                        ShoppingListAnalyticsValueConstants.ERROR_LOG_EVENT,
                        errorMessage,
                        errorName,
                        serviceName,
                        ShoppingListAnalyticsValueConstants.ERROR_LOG_UC,
						getAction()
                )
                .sendServerAnalytics(taltelinContext);
    }

    @Override
    public void post() {

        // When the check fails nothing is posted on the client side, but the server event was
        // already sent in the constructor.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }

    }

    @Override
    public String getAction() {
        return ShoppingListAnalyticsValueConstants.ERROR_ACTION;
    }


}
