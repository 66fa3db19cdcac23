/*
 * An AnalyticsEvent for leaving the app from the menu bar. Its constructor fills this event's
 * context data and also sends a separate banner event to the server, while post forwards to the
 * parent only when isStillUsingAppAdobeAnalytics returns true for the stored context.
 */
package com.taltelin.mobile.analyticsmanager.menubar;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class MenuBarUsageExitAppAnalyticsEvent extends AnalyticsEvent {

    private TaltelinContext taltelinContext;
    private String action;

    public MenuBarUsageExitAppAnalyticsEvent(TaltelinContext taltelinContext, String componentName, String exitUrl) {
        this.taltelinContext = taltelinContext;
        this.action = "exit app";

        putContextData("app.event.primaryCategory", "navigation");
        putContextData("app.event.eventInfo.eventName", "exit-app");
        putContextData("componentName", "menubar");
        putContextData("exitLink", exitUrl);
        // The componentName argument goes under usageContext, because the componentName key is
        // always set to "menubar".
        putContextData("usageContext", componentName);

        // Sent during construction, so this server event goes out even if post is never called or
        // skips posting.
        MenuBarUsageAnalyticsEventFactory.buildNavigationItemClickEventExitLink(exitUrl).sendServerAnalytics(taltelinContext);
    }

    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public String getAction() {
        return this.action;
    }
}
