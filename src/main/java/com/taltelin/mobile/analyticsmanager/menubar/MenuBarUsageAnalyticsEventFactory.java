/*
 * Builds the two menu bar banner events: a navigation click whose action label comes from the
 * caller, and an app exit that records the exit link. Both use the component "menubar", the
 * category navigation and the page name "app:menubar".
 */
package com.taltelin.mobile.analyticsmanager.menubar;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

public class MenuBarUsageAnalyticsEventFactory {
    public static UsageAnalyticsBannerEvent buildNavigationItemClickEvent(String action) {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("start-navigate", "menubar", action);

        usageAnalyticsBannerEvent.addContextData("eventCategory", "navigation");
        usageAnalyticsBannerEvent.addContextData("pageName", "app:menubar");

        return usageAnalyticsBannerEvent;
    }

    /**
     * The action "exit app" is fixed and is also written under myAction, so both keys carry the
     * same label.
     */
    public static UsageAnalyticsBannerEvent buildNavigationItemClickEventExitLink(String exitLink) {
        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent("exit-app", "menubar", "exit app");

        usageAnalyticsBannerEvent.addContextData("eventCategory", "navigation");
        usageAnalyticsBannerEvent.addContextData("exitLink", exitLink);
        usageAnalyticsBannerEvent.addContextData("myAction", "exit app");
        usageAnalyticsBannerEvent.addContextData("pageName", "app:menubar");

        return usageAnalyticsBannerEvent;
    }

}
