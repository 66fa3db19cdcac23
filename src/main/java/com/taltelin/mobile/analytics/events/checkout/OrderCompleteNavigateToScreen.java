package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * This event is for letting analytics know the user is navigating to different screens from
 * What I Ordered screen
 */

public class OrderCompleteNavigateToScreen extends AnalyticsEvent {


    /**
     * page state
     */
    private String pageName;

    /**
     * Constructs the navigation analytics event
     *
     * @param usageContext - string denoting the usage context
     * @param componentName - string denoting the component name
     * @param pageName - string denoting the page name
     */
    public OrderCompleteNavigateToScreen(String usageContext,
                                         String componentName,
                                         String pageName) {

        // Kept so getState reports the caller's page. The channel is always "checkout", including
        // in the modify-order flow.
        this.pageName = pageName;
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
    }

    @Override
    public String getState() {
        return this.pageName;
    }

    @Override
    public String getChannel() {
        return "checkout";
    }
}
