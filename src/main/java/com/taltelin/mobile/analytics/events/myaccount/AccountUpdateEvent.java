/*
 * Tracks a preference update on an account page. The constructor stores the component, usage
 * context and account section as context data. It also immediately sends a matching
 * usage-analytics event, and the page name is kept as the state.
 */
package com.taltelin.mobile.analytics.events.myaccount;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.myaccount.AccountUpdateUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Used to track preference updates on the my account module.
 */
public class AccountUpdateEvent extends AnalyticsEvent {
    private final String pageName;

    /**
     * Construct new instance.
     */
    public AccountUpdateEvent(TaltelinContext taltelinContext , String componentName, String pageName, String accountSection) {
        this.pageName = pageName;
        putContextData("app.event.primaryCategory", "communications");
        putContextData("app.event.eventInfo.eventName", "update-preferences");
        putContextData("componentName", componentName);
        putContextData("usageContext", "update preferences");
        putContextData("accountSection", accountSection);
        // Sent during construction with the same component, page and section values, independent
        // of any later post.
        AccountUpdateUsageAnalytics.accountUpdateEvent(componentName, pageName, accountSection).
                send(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }
}
