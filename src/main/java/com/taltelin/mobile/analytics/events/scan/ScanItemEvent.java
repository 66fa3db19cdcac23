/*
 * Reports an item scan in two ways as soon as it is constructed: a usage event from
 * ScanItemUsageAnalyticsEventFactory, sent at once through the given context, and client-side
 * context data carrying the same four strings.
 */
package com.taltelin.mobile.analytics.events.scan;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Analytics event for when a user scans an item
 */
public class ScanItemEvent extends AnalyticsEvent {

    public ScanItemEvent(TaltelinContext taltelinContext){

        //Server side
        ScanItemUsageAnalyticsEventFactory.buildScanItemUsageEvent(
                "search",
                "scan-item",
                "internal search",
                "scan item"
        ).send(taltelinContext);

        // Client side
        putContextData("app.event.primaryCategory","search");
        putContextData("app.event.eventInfo.eventName", "scan-item");
        putContextData("componentName", "internal search");
        putContextData("usageContext", "scan item");

    }

    @Override
    public String getAction() {
        return "scan item";
    }

    /**
     * Matches the page name sent in the server-side event.
     */
    @Override
    public String getChannel() {
        return "internal search";
    }
}
