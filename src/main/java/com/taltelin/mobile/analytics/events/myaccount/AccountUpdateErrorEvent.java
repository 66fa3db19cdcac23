/*
 * Describes an error on an account page. The constructor stores the error details as context data
 * and sends a server analytics event right away. Posting this event through the base class is then
 * conditional on the saved context.
 */
package com.taltelin.mobile.analytics.events.myaccount;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.myaccount.AccountUpdateUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Logs the error on the my account module
 */
public class AccountUpdateErrorEvent extends AnalyticsEvent {
    private final String pageName;
    /**
     * Kept so that post can check it later, after construction.
     */
    private final TaltelinContext taltelinContext;

    /**
     * Construct new instance.
     */
    public AccountUpdateErrorEvent(
            TaltelinContext taltelinContext,
            String componentName,
            String pageName,
            String errorName,
            String errorMessage) {
        this.pageName = pageName;
        this.taltelinContext = taltelinContext;
        putContextData("app.event.primaryCategory", "error");
        putContextData("app.event.eventInfo.eventName", "log-error");
        putContextData("componentName", componentName);
        putContextData("usageContext", "log error");
        putContextData("errorName", errorName);
        putContextData("errorMessage", errorMessage);
        // This is sent on every construction, whether or not post is later called or allowed. It
        // receives the action value "error" from getAction.
        AccountUpdateUsageAnalytics.accountUpdateErrorEvent(componentName, pageName, errorName, errorMessage, getAction()).sendServerAnalytics(taltelinContext);
    }

    @Override
    public String getState() {
        return pageName;
    }

    @Override
    public String getAction() {
        return "error";
    }

    @Override
    public void post() {
        // When isStillUsingAppAdobeAnalytics returns false for the stored context, post does
        // nothing and the base-class post is skipped.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }
}
