package com.taltelin.mobile.analytics.events.checkout.addressvalidation

import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent
import com.taltelin.mobile.context.TaltelinContext

/**
 * An analytics event for the action taken on an address validation
 *
 * @param taltelinContext - The TaltelinContext
 * @param changeAddress - Whether the user chose to change the address instead of switching to elvetro
 */
class AddressValidationActionEvent(
    taltelinContext: TaltelinContext,
    changeAddress: Boolean
) {

    init {
        // The label is the localized button text, so the reported action changes with the device
        // language.
        val action = if (changeAddress)
            taltelinContext.applicationContext.getString(R.string.cart_delivery_address_change_button_text)
        else
            taltelinContext.applicationContext.getString(R.string.checkout_delivery_switch_to_elvetro)

        // Constructing this class sends the event at once; there is no separate send call.
        val event = UsageAnalyticsBannerEvent("start-navigate", "checkout step 2", action)
        event.addContextData("eventCategory", "navigation")
        event.addContextData("pageName", "app:checkout:clicklist:cartii")
        event.addContextData("myAction", action)
        event.sendServerAnalytics(taltelinContext)
    }
}
