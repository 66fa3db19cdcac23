/*
 * Tracks a store choice during the second create-account step. The init block writes the context
 * data and then sends a matching usage-analytics event built from the same literals plus
 * storeAmenities, so every construction emits that event at once.
 */
package com.taltelin.mobile.analytics.events.registration

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.createaccount.CreateAccountUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * Event sent when a user selects a store in the store search flow
 */
class CreateAccountSelectStoreEvent(
    val taltelinContext: TaltelinContext,
    val storeAmenities: String
) : AnalyticsEvent() {
    override fun getState(): String =
        "app:account:create:step2"

    init {
        putContextData("app.event.primaryCategory", "accounts")
        putContextData("app.event.eventInfo.eventName", "create-account-step2")
        putContextData("componentName", "create account")
        putContextData("usageContext", "create account step2")
        // storeAmenities goes through unchanged, both here and as the factory's last argument, and
        // an empty string is forwarded as it is.
        putContextData("storeAmenities", storeAmenities)

        //send USA event
        CreateAccountUsageAnalyticsEventFactory.buildCreateAccountSelectStore(
            "accounts",
            "create-account-step2",
            "create account",
            "create account step2",
            "app:account:create:step2",
            storeAmenities
        ).send(taltelinContext)
    }
}
