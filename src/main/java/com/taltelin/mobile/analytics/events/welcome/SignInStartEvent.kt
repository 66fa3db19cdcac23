/*
 * Logs the welcome screen's Sign In tap. The init block fills this event's context data with the
 * navigation category, the sign-in-start name, the component and the usage context. It then builds
 * a matching event from the welcome factory and sends it with the held context.
 */
package com.taltelin.mobile.analytics.events.welcome

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.NAVIGATION
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.SIGN_IN
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.SIGN_IN_START
import com.taltelin.mobile.analyticsmanager.welcome.WelcomeUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Analytics event for user selecting Sign In button on the welcome screen.
 *
 */
class SignInStartEvent(val taltelinContext: TaltelinContext) : AnalyticsEvent() {

    init {
        putContextData("app.event.primaryCategory", NAVIGATION)
        putContextData("app.event.eventInfo.eventName", SIGN_IN_START)
        putContextData("componentName", "welcome screen")
        putContextData("usageContext", SIGN_IN)

        // Takes the same four values as above, in the same order, plus state from getState.
        val signInStartEvent = WelcomeUsageAnalyticsEventFactory.buildSignInStartEvent(
            NAVIGATION,
            SIGN_IN_START,
            "welcome screen",
            SIGN_IN,
            state)
        signInStartEvent.send(taltelinContext)
    }

    override fun getState(): String =
        "app:welcome-screen"
}
