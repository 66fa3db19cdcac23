/*
 * Records a sign-in start. The event stores its own context data and, while being constructed,
 * builds a banner usage event with matching names and sends it through the given context.
 */
package com.taltelin.mobile.home.fragments

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * Tracks sign-in start event
 *
 * @param kontext context the echoed usage event is sent with
 */
class SignInStartEvent(val kontext: TaltelinContext) : AnalyticsEvent() {
    /**
     * Echo's labels and context data mirror the values set on the outer event, but use the banner
     * event's own key names.
     */
    private class Echo : UsageAnalyticsBannerEvent(
        "sign-in-start", "home dash",
        "sign in"
    ) {
        init {
            addContextData("eventCategory", "navigation")
            addContextData("pageName", "app:home")
        }
    }

    init {
        putContextData("app.event.eventInfo.eventName", "sign-in-start")
        putContextData("componentName", "home dash")
        putContextData("usageContext", "sign in")
        putContextData("app.event.primaryCategory", "navigation")
        putContextData("pageName", "app:home")
        val echo = Echo()
        echo.send(kontext)
    }
}
