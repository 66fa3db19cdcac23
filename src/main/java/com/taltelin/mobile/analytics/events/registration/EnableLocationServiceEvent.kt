/*
 * Tracks the user heading to settings from the enable-location dialog in create-account step two.
 * The init block sets only componentName and usageContext on this event. The usage-analytics event
 * sent from the same block also carries the navigation category and the start-navigate event name.
 */
package com.taltelin.mobile.analytics.events.registration

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.createaccount.CreateAccountUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event sent when enable the location services
 */
class EnableLocationServiceEvent(val taltelinContext: TaltelinContext) : AnalyticsEvent() {
    override fun getAction(): String =
        "settings"

    override fun getState(): String =
        "app:account:create:step2"

    init {
        putContextData("componentName", "enable location dialog")
        putContextData("usageContext", "settings")

        //send USA event
        CreateAccountUsageAnalyticsEventFactory.buildEnableLocationService(
            "navigation",
            "start-navigate",
            "enable location dialog",
            "settings",
            "settings",
            "app:account:create:step2"
        ).send(taltelinContext)
    }
}
