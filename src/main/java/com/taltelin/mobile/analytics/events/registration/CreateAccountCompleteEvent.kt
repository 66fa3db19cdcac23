/*
 * Records account creation in two channels at once. Constructing the event fills its own context
 * data, and in the same init block it builds a usage-analytics event with the same values and
 * sends it through CreateAccountUsageAnalyticsEventFactory. So creating the object is enough to
 * emit the usage event.
 */
package com.taltelin.mobile.analytics.events.registration

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.createaccount.CreateAccountUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event sent when a user successfully completes the creation of their account
 */
class CreateAccountCompleteEvent(
    val taltelinContext: TaltelinContext,
    val advertisingOptInFlag: Boolean,
    val emailOptInFlag: Boolean,
    val cardType: String
) : AnalyticsEvent() {
    /**
     * This state string is also passed to the factory below, so change both together.
     */
    override fun getState(): String =
        "app:account:create:step4"

    init {
        putContextData("app.event.primaryCategory", "accounts")
        putContextData("app.event.eventInfo.eventName", "account-created")
        putContextData("componentName", "create account")
        putContextData("usageContext", "account created")
        putContextData("emailOptInFlag", emailOptInFlag)
        putContextData("advertisingOptInFlag", advertisingOptInFlag)
        // The factory takes the opt-in flags by position, email first and advertising second,
        // which is the reverse of the constructor's order.
        putContextData("cardType", cardType)

        //send USA event
        CreateAccountUsageAnalyticsEventFactory.buildCreateAccountComplete(
            "accounts",
            "account-created",
            "create account",
            "account created",
            "app:account:create:step4",
            emailOptInFlag,
            advertisingOptInFlag,
            cardType
        ).send(taltelinContext)
    }
}
