/*
 * Copies its arguments into one UsageAnalyticsBannerEvent: name, section and label go to the
 * constructor, and action, category and a boolean toolValue go in as context data.
 */
package com.taltelin.mobile.analyticsmanager.onboarding.app_update_available;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

public class AppUpdateAvailableEventFactory {

    public static UsageAnalyticsBannerEvent buildNudgeUpdateEvent(String event_name, String section, String event_label, String event_category, String my_action, boolean tool_Value) {
        UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(event_name, section, event_label);
        event.addContextData("myAction", my_action);
        event.addContextData("eventCategory", event_category);
        // The flag is added as a boolean value rather than as text.
        event.addContextData("toolValue", tool_Value);

        return event;
    }
}
