/*
 * Records navigation to a store screen from purchase history. Construction stores the component
 * and usage context on this event. It then immediately passes a start-navigate banner event,
 * carrying the page name, to sendServerAnalytics. The channel is the component name and the state
 * is the page name.
 */
package com.taltelin.mobile.analytics.events.purchasehistory

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Represents when the user navigates to the store screen
 */
class NavigateToStoreEvent(
    private val taltelinContext: TaltelinContext,
    private val componentName: String,
    private val usageContext: String,
    private var pageName: String
) : AnalyticsEvent() {

    init {
        putContextData("componentName", componentName)
        putContextData("usageContext", usageContext)
        sendUsageAnalytics()
    }

    private fun sendUsageAnalytics() {
        UsageAnalyticsBannerEvent("start-navigate", componentName, usageContext).apply {
            addContextData("eventCategory", "navigation")
            addContextData("pageName", pageName)
            sendServerAnalytics(taltelinContext)
        }
    }

    override fun getChannel(): String {
        return componentName
    }

    override fun getState(): String {
        return pageName
    }

    /**
     * Posting through the parent happens only when isStillUsingAppAdobeAnalytics is true;
     * otherwise post does nothing.
     */
    override fun post() {
        if (taltelinContext.isStillUsingAppAdobeAnalytics()) {
            super.post()
        }
    }
}
