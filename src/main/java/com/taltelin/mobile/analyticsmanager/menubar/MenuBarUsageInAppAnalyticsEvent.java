/*
 * Menu bar in-app navigation event: the constructor records the component and at once sends a
 * banner click event to the server, while post forwards to the parent only when
 * isStillUsingAppAdobeAnalytics is true for the stored context.
 */
package com.taltelin.mobile.analyticsmanager.menubar;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class MenuBarUsageInAppAnalyticsEvent extends AnalyticsEvent {
    private TaltelinContext taltelinContext;

    public MenuBarUsageInAppAnalyticsEvent(TaltelinContext taltelinContext, String componentName) {

        this.taltelinContext = taltelinContext;

        putContextData("componentName", "menubar");
        putContextData("usageContext", componentName);

        // The componentName argument also serves as the banner event's action label.
        MenuBarUsageAnalyticsEventFactory.buildNavigationItemClickEvent(componentName).sendServerAnalytics(taltelinContext);
    }

    @Override
    public void post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }
}
