/*
 * Builds the locker-pickup learn-more navigation event and, while it is being constructed, also
 * sends a matching usage event through the given context, so creating an instance already sends
 * one event. Both events carry the same component, usage context and fulfillment page.
 */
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

    class LockerPickupLearnMoreUsageAnalytic : UsageAnalyticsBannerEvent(
        "start-navigate",
        "checkout step 1",
        "learn more about locker pickup"
    ) {
        init {
            addContextData("eventCategory", "navigation")
            addContextData("pageName", "app:checkout:clicklist:fulfillment")
        }
    }

    init {
        putContextData("app.event.primaryCategory", "navigation")
        putContextData("app.event.eventInfo.eventName", "start-navigate")
        putContextData("componentName", "checkout step 1")
        putContextData("usageContext", "learn more about locker pickup")
        // The nested event repeats the values put just above, and its page name matches what
        // getState returns.
        LockerPickupLearnMoreUsageAnalytic().send(taltelinContext)
    }

    override fun getState(): String = "app:checkout:clicklist:fulfillment"
}
