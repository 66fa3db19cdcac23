/*
 * Reports a preferred-store update made during account creation. getAction and getState return
 * fixed labels, the init block fills context data, and then a usage-analytics event is built and
 * sent through CreateAccountUsageAnalyticsEventFactory. The string literals appear in both paths,
 * so a change to one must be made in the other as well.
 */
package com.taltelin.mobile.analytics.events.registration

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.createaccount.CreateAccountUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

/**
 * create analytics event for create account preferred store update
 */
class CreateAccountSetPreferredStoreEvent(
    val taltelinContext: TaltelinContext,
    val itemIndex: Int,
    val divisionAndStoreNumber: String
) : AnalyticsEvent() {
    override fun getAction(): String =
        "update preferred store"

    override fun getState(): String =
        "app:account:create:step2"

    init {
        putContextData("app.event.primaryCategory", "store locator")
        putContextData("app.event.eventInfo.eventName", "select-store")
        putContextData("componentName", "create account")

        // -1 means no list position; otherwise report it one-based
        if (itemIndex != -1) {
            // For example, the third row, index 2, is reported as 3.
            putContextData("itemIndex", itemIndex + 1)
        }

        putContextData("storeChangeType", "preferred")
        putContextData("storeNumber", divisionAndStoreNumber)
        putContextData("usageContext", "update preferred store")

        // The factory receives itemIndex as it was passed in, with no shift by one and including
        // -1.
        CreateAccountUsageAnalyticsEventFactory.buildCreateAccountUpdatePreferredStore(
            "store locator",
            "select-store",
            "create account",
            "update preferred store",
            "app:account:create:step2",
            "update preferred store",
            itemIndex,
            divisionAndStoreNumber,
            "preferred"
        ).send(taltelinContext)
    }
}
