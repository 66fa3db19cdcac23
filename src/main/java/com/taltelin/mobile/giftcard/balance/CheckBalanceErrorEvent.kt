/*
 * Builds the analytics event for a failed gift card balance check, filling fixed context data plus
 * the caller's error message.
 */
package com.taltelin.mobile.giftcard.balance

import com.taltelin.mobile.analytics.AnalyticsEvent

internal class CheckBalanceErrorEvent(errorMessage:String) : AnalyticsEvent() {
    override fun getAction() = "error"

    override fun getChannel() = "Gift Card"

    override fun getState() = "app:giftcardmall"

    init {
        putContextData("app.event.primaryCategory", "error")
        putContextData("app.event.eventInfo.eventName", "log-error")
        putContextData("componentName", "gift card balance")
        putContextData("usageContext", "log error")
        putContextData("errorName", "gift card balance")
        // Only this entry varies between instances; every other key gets a constant value.
        putContextData("errorMessage", errorMessage)
    }
}
