/*
 * Builds a gift card navigation analytics event that always records its usage context.
 */
package com.taltelin.mobile.giftcard.balance

import com.taltelin.mobile.analytics.AnalyticsEvent

internal class GiftCardNavigateEvent(val usageContext: String, val asAction : Boolean) :
        AnalyticsEvent() {
    override fun getAction(): String? {
        // If asAction is false the action is null; the usage context is still recorded in init.
        return if (asAction) {
            usageContext
        } else {
            null
        }
    }

    override fun getChannel() = "check balance"

    override fun getState() = "app:giftcardmall"

    init {
        putContextData("componentName", "gift card balance")
        putContextData("usageContext", usageContext)
    }
}
