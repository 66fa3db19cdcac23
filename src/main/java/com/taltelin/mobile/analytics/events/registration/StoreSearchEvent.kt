/*
 * Records a store search in step two of account creation. The event carries the search text,
 * whether the device location was used, the filters, the result count and the zoom radius.
 * Construction writes these as context data and sends a usage-analytics event with the same values
 * through CreateAccountUsageAnalyticsEventFactory.
 */
package com.taltelin.mobile.analytics.events.registration

import com.taltelin.mobile.analytics.AnalyticsEvent
import com.taltelin.mobile.analyticsmanager.createaccount.CreateAccountUsageAnalyticsEventFactory
import com.taltelin.mobile.context.TaltelinContext

class StoreSearchEvent(
    val taltelinContext: TaltelinContext,
    val searchText: String,
    val useMyLocation: Boolean,
    val storeFilters: String,
    val storeResults: Int,
    val zoomRaidus: String
) : AnalyticsEvent() {
    override fun getAction(): String =
        "store search"

    override fun getState(): String =
        "app:account:create:step2"

    init {
        putContextData("app.event.primaryCategory", "store locator")
        putContextData("app.event.eventInfo.eventName", "store-search")
        putContextData("componentName", "create account")
        putContextData("usageContext", "store search")
        putContextData("useMyLocation", useMyLocation)
        putContextData("storeSearchTerm", searchText)
        putContextData("storeFilter", storeFilters)
        // storeResults is reported as the raw count, so a search with no results is recorded as 0
        // rather than left out.
        putContextData("storeResults", storeResults)
        putContextData("zoomRadius", zoomRaidus)

        // The arguments are positional: "store search" appears twice, once as the usage context
        // and again after the page state, matching getAction.
        CreateAccountUsageAnalyticsEventFactory.buildCreateAccountSearchStore(
            "store locator",
            "store-search",
            "create account",
            "store search",
            "app:account:create:step2",
            "store search",
            searchText,
            useMyLocation,
            storeFilters,
            storeResults,
            zoomRaidus
        ).send(taltelinContext)
    }
}
