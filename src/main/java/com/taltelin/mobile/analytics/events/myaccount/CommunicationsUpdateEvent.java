/*
 * Tracks navigation from the communications link on an account page. The caller's action string
 * acts as the usage context here. The same component, page and action values are sent at once in a
 * usage-analytics event.
 */
package com.taltelin.mobile.analytics.events.myaccount;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.myaccount.AccountUpdateUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Used to track usage information the communications link on my account module.
 */
public class CommunicationsUpdateEvent extends AnalyticsEvent {

    private final String pageName;

    /**
     * Construct new instance.
     */
    public CommunicationsUpdateEvent(
            TaltelinContext taltelinContext,
            String componentName,
            String pageName,
            String action) {
        this.pageName = pageName;
        putContextData("app.event.primaryCategory", "navigation");
        putContextData("app.event.eventInfo.eventName", "start-navigate");
        putContextData("componentName", componentName);
        // The free-form action argument is stored directly as usageContext, and not as a fixed
        // label.
        putContextData("usageContext", action);
        AccountUpdateUsageAnalytics.communicationsUpdateEvent(componentName,
                pageName,
                action)
                .send(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }
}
