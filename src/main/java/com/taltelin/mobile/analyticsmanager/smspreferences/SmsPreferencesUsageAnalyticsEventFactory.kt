/*
 * Builds the usage-analytics banner event for an SMS channel change. Event name, component name
 * and usage context go to the constructor. The other four values are attached afterwards as
 * context data under fixed keys.
 */
package com.taltelin.mobile.analyticsmanager.smspreferences

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

class SmsPreferencesUsageAnalyticsEventFactory {
    companion object {

        /**
         * This method will populate the [UsageAnalyticsBannerEvent]
         */
        fun buildSmsSetChannelEvent(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            accountSection: String,
            communicationPreferences: String,
            pageName: String
        ): UsageAnalyticsBannerEvent {
            val event = UsageAnalyticsBannerEvent(eventName, componentName, usageContext)
            // The keys are string literals, so renaming one changes the key on every event of this
            // kind; this method adds no checks on the values it passes.
            event.apply {
                addContextData("eventCategory", eventCategory)
                addContextData("accountSection", accountSection)
                addContextData("communicationPreferences", communicationPreferences)
                addContextData("pageName", pageName)
            }
            return event
        }
    }
}
