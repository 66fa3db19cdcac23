/*
 * Reports a tap on the pickup widget on the home screen. Constructing it sends a server-side event
 * from the purchase-history factory at once. The context-data event, with the widget usage
 * context, is posted later and only when post() finds the app still on Adobe Analytics.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

import static com.taltelin.mobile.analytics.events.purchasehistory.PurchaseHistoryAnalyticsConstants.ORDER_REMINDER_WIDGET_CONTEXT;

/**
 * Analytics event for click on Pickup Widget
 *
 */
public class PickupWidgetNavigationEvent extends AnalyticsEvent {

    private TaltelinContext taltelinContext;

    public PickupWidgetNavigationEvent(TaltelinContext taltelinContext){
        this.taltelinContext = taltelinContext;
        putContextData("componentName", "home");
        putContextData("usageContext", ORDER_REMINDER_WIDGET_CONTEXT);

        PurchaseHistoryUsageAnalyticsEventFactory factory = new PurchaseHistoryUsageAnalyticsEventFactory();
        factory.buildPickupWidgetNavigationEvent().sendServerAnalytics(taltelinContext);
    }

    @Override
    public void post() {
        // Skips the post entirely when the check fails; the server event from the constructor has
        // already gone out by then.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getState() {
        return "app:home";
    }

}
