/*
 * Builds usage-analytics banner events for three starting actions on the welcome flow: sign-in,
 * account creation and navigation. All three builders do the same thing. Each passes event name,
 * component name and usage context to the constructor, then attaches eventCategory and pageName as
 * context data. The caller decides which event is meant through the eventName it passes.
 */
package com.taltelin.mobile.analyticsmanager.welcome

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

class WelcomeUsageAnalyticsEventFactory {

    companion object {

        /**
         * This method will populate the [UsageAnalyticsBannerEvent]
         */
        fun buildSignInStartEvent(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            pageName: String
        ): UsageAnalyticsBannerEvent {
            // Constructor order is eventName, componentName, usageContext, which differs from this
            // method's parameter order, where eventCategory comes first.
            val event = UsageAnalyticsBannerEvent(eventName, componentName, usageContext)
            event.apply {
                addContextData("eventCategory", eventCategory)
                addContextData("pageName", pageName)
            }
            return event
        }

        /**
         * This method will populate the [UsageAnalyticsBannerEvent]
         */
        fun buildCreateAccountStartEvent(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            pageName: String
        ): UsageAnalyticsBannerEvent {
            // Same steps and keys as buildSignInStartEvent; only the values the caller supplies
            // set the events apart.
            val event = UsageAnalyticsBannerEvent(eventName, componentName, usageContext)
            event.apply {
                addContextData("eventCategory", eventCategory)
                addContextData("pageName", pageName)
            }
            return event
        }

        /**
         * This method will populate the [UsageAnalyticsBannerEvent]
         */
        fun buildNavigateStartEvent(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            pageName: String
        ): UsageAnalyticsBannerEvent {
            // Also identical to the other two builders, so a change to the keys should be made in
            // all three to keep the events consistent.
            val event = UsageAnalyticsBannerEvent(eventName, componentName, usageContext)
            event.apply {
                addContextData("eventCategory", eventCategory)
                addContextData("pageName", pageName)
            }
            return event
        }
    }
}
