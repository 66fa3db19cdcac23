package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * This analytics event gets sent when we navigate to the Order Not Submitted screen.
 */

public class OrderNotSubmittedNavigateToScreen extends AnalyticsEvent {

    /**
     * Kept so post can check whether app analytics is still in use.
     */
    private TaltelinContext taltelinContext;

    /**
     * Builds the usage analytics event for the Order Not Submitted screen
     *
     * @param eventName - String - name of analytics event
     * @param usageContext - String - usage context for analytics event
     * @param pageName - String - page name for analytics event
     */
    public static UsageAnalyticsBannerEvent buildOrderNotSubmittedNavigateToScreenUsageAnalytics(
            String eventName,
            String usageContext,
            String pageName) {

        UsageAnalyticsBannerEvent orderNotSubmittedNavigateToScreenUsageEvent
                = new UsageAnalyticsBannerEvent(eventName,
                "order not submitted",
                usageContext);

        orderNotSubmittedNavigateToScreenUsageEvent.addContextData("eventCategory", "navigation");
        orderNotSubmittedNavigateToScreenUsageEvent.addContextData("pageName", pageName);

        return orderNotSubmittedNavigateToScreenUsageEvent;
    }

    /**
     * Constructor for this Event
     * @param context - TaltelinContext - for sending the event
     * @param usageContext - String - usage context for analytics event
     */
    public OrderNotSubmittedNavigateToScreen(TaltelinContext context, String usageContext) {

        // Must be set before post runs. Setting it first in the constructor keeps any post call
        // from seeing a null context.
        taltelinContext = context;

        putContextData("usageContext", usageContext);
        // The component name is the page state, and the server usage event below is sent
        // immediately, whatever post later does.
        putContextData("componentName", getState());

        buildOrderNotSubmittedNavigateToScreenUsageAnalytics("start-navigate",
                usageContext,
                getState()).sendServerAnalytics(taltelinContext);
    }

    @Override
    public void post() {

        // The legacy event is only posted when isStillUsingAppAdobeAnalytics allows it. Otherwise
        // the server event from the constructor is the only record.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getState() {
        return "app:checkout:order-not-submitted";
    }
}
