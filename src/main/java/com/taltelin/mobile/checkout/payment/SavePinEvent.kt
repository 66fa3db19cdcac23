/*
 * Analytics event for creating a PIN, reported on the "taltelin pay" channel. Its init block fills
 * fixed context data plus the caller's toolValue.
 */
package com.taltelin.mobile.checkout.payment

import com.taltelin.mobile.analytics.AnalyticsEvent

class SavePinEvent(toolValue: String) : AnalyticsEvent() {

    override fun getChannel(): String {
        return "taltelin pay"
    }

    override fun getState(): String {
        return "app:krogerpay:pin"
    }

    init {
        putContextData("app.event.primaryCategory", "account")
        putContextData("app.event.eventInfo.eventName", "create-pin")
        putContextData("componentName", "taltelin pay")
        putContextData("usageContext", "create pin")
        // This is the only value that varies between instances.
        putContextData("toolValue", toolValue)
    }
}
