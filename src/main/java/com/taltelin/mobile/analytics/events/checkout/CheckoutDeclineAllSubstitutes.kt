/*
 * Records the shopper declining substitutions for the whole basket as a checkout usage event, with
 * fixed context data for the page, the action and the allowSubs flag.
 */
package com.taltelin.mobile.analytics.events.checkout

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

/**
 * Sent when substitutions are declined for everything in the basket
 *
 */
class CheckoutDeclineAllSubstitutes(component: String) :
    UsageAnalyticsBannerEvent(
        "decline-substitutions",
        component, "decline substitutions"
    ) {

    init {
        addContextData("eventCategory", "checkout")
        addContextData("myAction", "decline substitutions")
        addContextData("allowSubs", "allowsubs_false")
        addContextData("pageName", "app:checkout:clicklist:cartii")
    }
}
