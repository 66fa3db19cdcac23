/*
 * Builds, but does not send, the server-side usage event for an item scan; the caller supplies the
 * four descriptive strings and then calls send.
 */
package com.taltelin.mobile.analytics.events.scan;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

public class ScanItemUsageAnalyticsEventFactory {
    public static UsageAnalyticsBannerEvent buildScanItemUsageEvent(String eventCategory, String eventName, String pageName, String action) {
        final UsageAnalyticsBannerEvent usageEvent =
                new UsageAnalyticsBannerEvent(
                        eventName,
                        pageName,
                        action
                );

        // Set to the same fixed text whatever action string the caller passes.
        usageEvent.addContextData("myAction", "scan item");
        usageEvent.addContextData("eventCategory", eventCategory);

        return usageEvent;
    }
}
