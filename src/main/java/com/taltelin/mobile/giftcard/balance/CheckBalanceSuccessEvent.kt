/*
 * Builds the analytics event for a successful gift card balance check, with fixed context data
 * plus the caller's tool value.
 */
package com.taltelin.mobile.giftcard.balance

import com.taltelin.mobile.analytics.AnalyticsEvent

internal class CheckBalanceSuccessEvent(toolValue : String) : AnalyticsEvent() {
    override fun getAction() = "check balance"

    override fun getChannel() = "Gift Card"

    override fun getState() = "app:giftcardmall"

    init {
        putContextData("app.event.primaryCategory", "tool")
        putContextData("app.event.eventInfo.eventName", "check-balance")
        putContextData("componentName", "gift card balance")
        putContextData("usageContext", "check balance")
        // Only this entry varies between instances; the other keys are constant.
        putContextData("toolValue", toolValue)
    }
}
