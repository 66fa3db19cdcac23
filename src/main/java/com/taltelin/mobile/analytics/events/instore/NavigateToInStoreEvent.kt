/*
 * Records navigation to an in-store screen in two ways. It stores the component name and usage
 * context as its own context data. During construction it also builds a start-navigate banner
 * event carrying the page name and sends it. getState reports the caller's page name.
 */
package com.taltelin.mobile.analytics.events.instore

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Represents when the user navigates to the In-Store screen
 */
class NavigateToInStoreEvent(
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

    /**
     * Because init calls this, every construction sends one banner event, even if this event
     * itself is never posted.
     */
    private fun sendUsageAnalytics() {
        UsageAnalyticsBannerEvent("start-navigate", componentName, usageContext).apply {
            addContextData("eventCategory", "navigation")
            addContextData("pageName", pageName)
            send(taltelinContext)
        }
    }

    override fun getState(): String {
        return pageName
    }
}
