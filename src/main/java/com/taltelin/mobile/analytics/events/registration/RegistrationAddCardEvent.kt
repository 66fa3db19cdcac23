/*
 * Records a card being added in step three of registration. The page state comes from the caller's
 * pageName rather than a fixed string. Construction both fills the context data and sends a
 * usage-analytics event through RegistrationUsageAnalyticsEventFactory.
 */
package com.taltelin.mobile.analytics.events.registration

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.registration.RegistrationUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event sent when a card is added in the registration flow
 */
class RegistrationAddCardEvent(
    val taltelinContext: TaltelinContext,
    val pageName: String,
    val cardType: String
) : AnalyticsEvent() {
    /**
     * Returns the constructor's pageName, which is also the factory's first argument, so both
     * channels report the same page.
     */
    override fun getState(): String =
        pageName

    init {
        putContextData("app.event.primaryCategory", "accounts")
        putContextData("app.event.eventInfo.eventName", "create-account-step3")
        putContextData("componentName", "create account")
        putContextData("usageContext", "create account step3")
        putContextData("cardType", cardType)

        //send USA event
        RegistrationUsageAnalyticsEventFactory.buildRegistrationAddCardEvent(
            pageName,
            "accounts",
            "create-account-step3",
            "create account",
            "create account step3",
            cardType

        ).send(taltelinContext)
    }
}
