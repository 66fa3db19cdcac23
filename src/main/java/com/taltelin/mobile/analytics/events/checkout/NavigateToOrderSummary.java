package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * This event is for letting analytics know the user is entering the order summary screen
 */

public class NavigateToOrderSummary extends AnalyticsEvent{

    private String componentName;
    private String pageName;
    private String channel;

    /**
     * Initiates a navigate to order summary analytic event
     *
     * @param component - String denoting the component name
     * @param page - String denoting the page state
     * @param channel - String denoting the analytic channel
     */
    public NavigateToOrderSummary(String component, String page, String channel){
        // The page and channel come from the caller, so this one class covers several checkout
        // screens.
        this.componentName = component;
        this.pageName = page;
        this.channel = channel;

        putContextData("componentName", this.componentName);
        // The usage context is fixed, while the component name varies with the screen that
        // triggers the event.
        putContextData("usageContext", "order summary");
    }

    @Override
    public String getState() {
        return this.pageName;
    }

    @Override
    public String getChannel() {
        return this.channel;
    }
}
