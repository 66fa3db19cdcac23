/*
 * Records a plus-card scan during account creation. Constructing it fills context data under the
 * tool category and sends a usage-analytics event through RegistrationUsageAnalyticsEventFactory.
 * getAction, usageContext and the factory's last two arguments all use the text "scan item".
 */
package com.taltelin.mobile.analytics.events.registration

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.registration.RegistrationUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event tracked when the user scans a plus card while creating an account.
 */
class RegistrationScanPlusCardEvent(val taltelinContext: TaltelinContext) : AnalyticsEvent() {
    override fun getAction(): String =
        "scan item"

    /**
     * This state is also the factory's first argument, so keep the two equal.
     */
    override fun getState(): String =
        "app:account:create:plus-card"

    init {
        putContextData("app.event.primaryCategory", "tool")
        putContextData("app.event.eventInfo.eventName", "scan-item")
        putContextData("componentName", "create account")
        putContextData("usageContext", "scan item")

        //send USA event
        RegistrationUsageAnalyticsEventFactory.buildRegistrationScanPlusCardEvent(
            "app:account:create:plus-card",
            "tool",
            "scan-item",
            "create account",
            "scan item",
            "scan item"
        ).send(taltelinContext)
    }
}
