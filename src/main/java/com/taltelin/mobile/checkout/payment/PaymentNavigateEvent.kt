package com.taltelin.mobile.checkout.payment

import com.taltelin.mobile.analytics.AnalyticsEvent

/**
 * Analytics event for navigating between payment screens.
 */
class PaymentNavigateEvent(
    val componentName: String,
    val pageName: String,
    val usageContext: String,
    val analyticsAction: String = ""
) : AnalyticsEvent() {
    /**
     * Context data is set once at construction, so later reads of these properties never change
     * what is sent.
     */
    init {
        putContextData("componentName", componentName)
        putContextData("usageContext", usageContext)
    }
    override fun getChannel(): String {
        // Only the exact lowercase component name "taltelin pay" selects its own channel. Any other
        // name, including other casing, reports "checkout".
        return if ("taltelin pay" == componentName) {
            "taltelin pay"
        } else "checkout"
    }

    override fun getState(): String {
        return pageName
    }
    /**
     * Empty unless a value was passed at construction.
     */
    override fun getAction(): String {
        return analyticsAction
    }
}
