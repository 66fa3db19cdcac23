/*
 * Records a request to resend a confirmation email on the account confirmation page. The
 * constructor stores this event's context data, then sends a separate banner event whose action
 * and page name come from the overrides below. As a result, both reports carry "send email" and
 * the same page.
 */
package com.taltelin.mobile.analytics.events.checkout.thirdpartyauthorization

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

class ResendCodeEvent(taltelinContext: TaltelinContext) : AnalyticsEvent() {

    companion object {
        private const val SEND_EMAIL_EVENT = "send-email"
        private const val SEND_EMAIL = "send email"
    }

    init {
        putContextData("app.event.primaryCategory", "tool")
        putContextData("app.event.eventInfo.eventName", SEND_EMAIL_EVENT)
        putContextData("componentName", "instacart account")
        putContextData("usageContext", SEND_EMAIL)
        sendUsageAnalytics(taltelinContext)
    }

    override fun getAction(): String {
        return SEND_EMAIL
    }

    override fun getState(): String {
        return "app:checkout:clicklist:instacart-account-confirmation"
    }

    /**
     * Called from init. This works because state and action are plain overrides that return
     * constants, so they are ready even though construction has not finished.
     */
    private fun sendUsageAnalytics(taltelinContext: TaltelinContext) {
        val event = UsageAnalyticsBannerEvent(
            SEND_EMAIL_EVENT,
            "instacart account",
            SEND_EMAIL
        )
        event.addContextData("eventCategory", "tool")
        event.addContextData("myAction", action)
        event.addContextData("pageName", state)
        event.send(taltelinContext)
    }
}
