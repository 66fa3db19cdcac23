/*
 * Logs the welcome screen's Create Account tap. The init block puts the category, event name,
 * component and usage context into this event. It then passes those same values plus the page
 * state to the welcome factory and sends the result with the held context.
 */
package com.taltelin.mobile.analytics.events.welcome

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.ACCOUNTS
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.CREATE_ACCOUNT
import com.taltelin.mobile.analytics.events.welcome.WelcomeAnalyticsValueConstants.Companion.CREATE_ACCOUNT_START
import com.taltelin.mobile.analyticsmanager.welcome.WelcomeUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Analytics event for user selecting Create Account button on the welcome screen.
 *
 */
class CreateAccountStartEvent(val taltelinContext: TaltelinContext) : AnalyticsEvent() {

    init {
        putContextData("app.event.primaryCategory", ACCOUNTS)
        putContextData("app.event.eventInfo.eventName", CREATE_ACCOUNT_START)
        putContextData("componentName", "welcome screen")
        putContextData("usageContext", CREATE_ACCOUNT)

        // Argument order matches the putContextData calls above, and state comes from getState, so
        // both records carry the same page name.
        val createAccountStartEvent = WelcomeUsageAnalyticsEventFactory.buildCreateAccountStartEvent(
            ACCOUNTS,
            CREATE_ACCOUNT_START,
            "welcome screen",
            CREATE_ACCOUNT,
            state)
        createAccountStartEvent.send(taltelinContext)
    }

    override fun getState(): String =
        "app:welcome-screen"
}
