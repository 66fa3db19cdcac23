/*
 * Sends one navigation banner event from the constructor when the user answers the
 * undeliverable-items prompt; nothing is kept on the instance afterwards.
 */
package com.taltelin.mobile.analytics.events.checkout.thirdpartyitemfallout

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

class ThirdPartyFalloutActionEvent(taltelinContext: TaltelinContext, removeAncContinue: Boolean) {

    init {

        // True picks "remove and continue" and false picks "back to cart"; the same text fills
        // both the banner's usage context and myAction.
        val actionValue = if (removeAncContinue) ThirdPartyFalloutItemConstants.REMOVE_AND_CONTINUE_USAGE_CONTEXT else ThirdPartyFalloutItemConstants.BACK_TO_CART_USAGE_CONTEXT
        val event = UsageAnalyticsBannerEvent(
            "start-navigate",
            "undeliverable items",
            actionValue
        )
        event.addContextData("eventCategory", "navigation")
        event.addContextData("pageName", "app:checkout:clicklist:undeliverable-items")
        event.addContextData("myAction", actionValue)
        event.sendServerAnalytics(taltelinContext)
    }
}
