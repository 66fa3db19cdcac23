/*
 * Is itself a start-navigate banner event with fixed in-store pay-now values. Init only adds
 * context data and nothing here calls send, so the caller must send it.
 */
package com.taltelin.mobile.analytics.events.instore

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

/**
 * Represents when the user clicks on pay now
 */
class NavigateToInStoreTaltelinPayEvent : UsageAnalyticsBannerEvent(
    "start-navigate",
    "in store",
    "pay now"
) {
    init {
        sendUsageAnalytics()
    }

    private fun sendUsageAnalytics() {
        addContextData("eventCategory", "navigation")
        addContextData("pageName", "app:home:in-store")
        addContextData("myAction", "pay now")
    }
}
