/*
 * Tracks a click in the delivery onboarding modal on the home page. Construction stores the
 * component and usage context on this event. It also builds a start-navigate banner event with the
 * same values and hands it to sendServerAnalytics. This event's own post goes through only when
 * isStillUsingAppAdobeAnalytics returns true.
 */
package com.taltelin.mobile.analytics.events.onboarding

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Tracks the click of the Delivery Onboarding
 */
class DeliveryOnboardingClickEvent(
    private val taltelinContext: TaltelinContext,
    private val usageContextEvent: String,
) : AnalyticsEvent() {

    init {
        putContextData("componentName", "delivery onboarding modal")
        putContextData("usageContext", usageContextEvent)
        UsageAnalyticsBannerEvent(
            "start-navigate",
            "delivery onboarding modal",
            usageContextEvent
        ).apply {
            addContextData("eventCategory", "navigation")
            addContextData("pageName", "app:home")
            addContextData("myAction", usageContextEvent)
            sendServerAnalytics(taltelinContext)
        }
    }

    override fun post() {
        if (taltelinContext.isStillUsingAppAdobeAnalytics()) {
            super.post()
        }
    }

    /**
     * The action mirrors the usage context passed in, matching the myAction sent on the banner
     * event.
     */
    override fun getAction(): String? {
        return usageContextEvent
    }

    override fun getChannel(): String? {
        return "home"
    }

    override fun getState(): String? {
        return "app:home"
    }
}
