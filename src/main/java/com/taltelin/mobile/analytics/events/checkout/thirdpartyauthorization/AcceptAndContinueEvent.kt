/*
 * Reports a tap on accept-and-continue for account linking twice from the constructor: once by
 * filling this event's own context data, then by sending a separate banner event built from the
 * same constants. The banner event reads the overridden state and action, so both reports share
 * one page name. Only trackAction decides whether the action is fixed or comes from the base
 * class.
 */
package com.taltelin.mobile.analytics.events.checkout.thirdpartyauthorization

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

class AcceptAndContinueEvent(taltelinContext: TaltelinContext, val linked: Boolean, val trackAction: Boolean) : AnalyticsEvent() {
    companion object {
        private const val ACCOUNT_CATEGORY = "account"
        private const val ACCOUNT_EVENT = "accept-and-continue"
        private const val ACCOUNT_USAGE_CONTEXT = "accept and continue"
        private const val LINKED_ACCOUNT = "linked account_"
    }

    init {
        putContextData("app.event.primaryCategory", ACCOUNT_CATEGORY)
        putContextData("app.event.eventInfo.eventName", ACCOUNT_EVENT)
        putContextData("componentName", "instacart account")
        putContextData("usageContext", ACCOUNT_USAGE_CONTEXT)
        // Joins the prefix and the flag, giving "linked account_true" or "linked account_false".
        putContextData("toolValue", "$LINKED_ACCOUNT$linked")
        sendUsageAnalyticsEvent(taltelinContext)
    }

    override fun getState(): String {
        return "app:checkout:clicklist:instacart-account"
    }

    override fun getAction(): String? {
        return if (trackAction) {
            ACCOUNT_USAGE_CONTEXT
        } else {
            super.getAction()
        }
    }

    private fun sendUsageAnalyticsEvent(taltelinContext: TaltelinContext) {
        val event = UsageAnalyticsBannerEvent(
            ACCOUNT_EVENT,
            "instacart account",
            ACCOUNT_USAGE_CONTEXT
        )
        event.addContextData("eventCategory", ACCOUNT_CATEGORY)
        event.addContextData("pageName", state)
        // When trackAction is false, this is whatever the base class returns, which may be null.
        event.addContextData("myAction", action)
        event.addContextData("toolValue", "$LINKED_ACCOUNT$linked")
        event.send(taltelinContext)
    }
}
