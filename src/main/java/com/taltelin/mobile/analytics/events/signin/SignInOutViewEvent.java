/*
 * Records a sign-in or sign-out navigation view from caller-supplied names. It fills navigation
 * context data, sends a matching usage event at construction, and reports the given page name as
 * its state.
 */
package com.taltelin.mobile.analytics.events.signin;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.signin.SignInOutUsageAnalytics;
import com.taltelin.mobile.context.TaltelinContext;

public class SignInOutViewEvent extends AnalyticsEvent {

    /**
     * Kept only so getState can return it; any value the caller passes, null included, is returned
     * unchanged.
     */
    private final String pageName;

    public SignInOutViewEvent(TaltelinContext taltelinContext, String eventName, String usageContext, String componentName, final String pageName) {
        this.pageName = pageName;
    

        putContextData("app.event.primaryCategory", "navigation");
        putContextData("app.event.eventInfo.eventName", eventName);
        putContextData("componentName", componentName);
        putContextData("usageContext", usageContext);
        // The page name goes to the usage event as well, so both reports share the same page.
        SignInOutUsageAnalytics.signInOutEvent(
        		eventName,
                usageContext,
                componentName,
                pageName)
                .send(taltelinContext);
    }

    @Override
    public String getState() {
        return this.pageName;
    }
}
