package com.taltelin.mobile.analytics.events.checkout

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Sends the normal analytic event and the usage analytic event for
 * "learn more about locker pickup"
 *
 */
class LockerPickupLearnMoreEvent(
    taltelinContext: TaltelinContext
) : AnalyticsEvent() {

    /**
     * The component and page here must stay aligned with the outer event's componentName and
     * state.
     */
    class LockerPickupLearnMoreUsageAnalytic : UsageAnalyticsBannerEvent(
        componentName = "checkout step 1",
        myAction = "learn more about locker pickup",
        intent = "start-navigate"
    ) {
        init {
            addContextData("eventCategory", "navigation")
            addContextData("pageName", "app:checkout:clicklist:fulfillment")
        }
    }

    /**
     * Building this event also sends the usage analytic immediately, so constructing it twice
     * sends two usage events.
     */
    init {
        putContextData("app.event.primaryCategory", "navigation")
        putContextData("app.event.eventInfo.eventName", "start-navigate")
        putContextData("componentName", "checkout step 1")
        putContextData("usageContext", "learn more about locker pickup")
        LockerPickupLearnMoreUsageAnalytic().send(taltelinContext)
    }

    override val state: String
        get() = "app:checkout:clicklist:fulfillment"
}
