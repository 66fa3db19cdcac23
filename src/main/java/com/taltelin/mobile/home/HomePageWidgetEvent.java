package com.taltelin.mobile.home;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * Analytics event for home page widgets.
 */

public class HomePageWidgetEvent extends AnalyticsEvent{

    /**
     * Creates an instance of a home page widget analytics event.
     * @param componentName component name
     * @param usageContext usage context
     */
    public HomePageWidgetEvent(String componentName, String usageContext) {
        // Only these two values are sent; state and channel are always home.
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
    }

    @Override
    public String getState() {
        return "home";
    }

    @Override
    public String getChannel() {
        return "home";
    }
}
