/*
 * Logs the welcome screen's No Thanks tap. Unlike the other welcome events, it puts only the
 * component and usage context into itself and sends the factory-built event through
 * sendServerAnalytics. It also overrides post so that the base posting runs only while
 * isStillUsingAppAdobeAnalytics holds.
 */
package com.taltelin.mobile.analytics.events.welcome

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.NAVIGATION
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.NO_THANKS
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.START_NAVIGATE
import com.taltelin.mobile.analyticsmanager.welcome.WelcomeUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Analytics event for user selecting No Thank You button on the welcome screen.
 *
 */
class NavigateStartEvent(val taltelinContext: TaltelinContext) : AnalyticsEvent() {

    init {
        putContextData("componentName", "welcome screen")
        putContextData("usageContext", NO_THANKS)

        // The category and event name go only to this factory event, not to this object's context
        // data.
        val navigateStartEvent = WelcomeUsageAnalyticsEventFactory.buildNavigateStartEvent(
            NAVIGATION,
            START_NAVIGATE,
            "welcome screen",
            NO_THANKS,
            state)
        navigateStartEvent.sendServerAnalytics(taltelinContext)
    }

    override fun getState(): String =
        "app:welcome-screen"

    override fun post() {
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post()
        }
    }
}
