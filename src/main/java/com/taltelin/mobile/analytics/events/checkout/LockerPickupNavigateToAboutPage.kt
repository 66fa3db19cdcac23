package com.taltelin.mobile.analytics.events.checkout

import com.taltelin.mobile.analytics.AnalyticsEvent

/**
 * This page view link point to  the about locker pickup page present under checkout
 */
class LockerPickupNavigateToAboutPage :
    AnalyticsEvent() {

    /**
     * Only the page state is reported; no context data is attached.
     */
    override fun getState(): String =
        "app:checkout:clicklist:locker-pickup"
}
