/*
 * Records the start of sign-in from the registration flow, on the page named by pageName. The init
 * block writes navigation context data and sends a usage-analytics event through
 * buildRegistrationRewardsNavigationEvent with the same page, category, event name, component and
 * usage context.
 */
package com.taltelin.mobile.analytics.events.registration

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.registration.RegistrationUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Registration flow sign in value
 */
class RegistrationSignInEvent(val taltelinContext: TaltelinContext, val pageName: String) : AnalyticsEvent() {
    override fun getState(): String =
        pageName

    init {
        putContextData("app.event.primaryCategory", "navigation")
        putContextData("app.event.eventInfo.eventName", "sign-in-start")
        putContextData("componentName", "create account")
        putContextData("usageContext", "sign in")

        //send USA event
        RegistrationUsageAnalyticsEventFactory.buildRegistrationRewardsNavigationEvent(
            pageName,
            "navigation",
            "sign-in-start",
            "create account",
            "sign in"
        ).send(taltelinContext)
    }
}
