/*
 * Builds UsageAnalyticsBannerEvent instances for the create-account flow: store search,
 * preferred-store update, store selection, enabling location services and account completion. Each
 * builder creates the event from event name, component name and usage context, then attaches the
 * other arguments as context data under fixed keys. The builders keep no state and return a new
 * event on every call. They only build events; sending them is left to the caller.
 */
package com.taltelin.mobile.analyticsmanager.createaccount

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent

/**
 * Create usage analytics events
 */
internal class CreateAccountUsageAnalyticsEventFactory {
    /**
     * Placing the builders in a companion object lets callers invoke them on the class name
     * without creating an instance.
     */
    internal companion object {

        /**
         * searchText is stored under the storeSearchTerm key rather than its own name.
         * useMyLocation and storeResults are passed as Boolean and Int, not as strings.
         */
        fun buildCreateAccountSearchStore(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            pageName: String,
            myAction: String,
            searchText: String,
            useMyLocation: Boolean,
            storeFilter: String,
            storeResults: Int,
            zoomRadius: String
        ): UsageAnalyticsBannerEvent =
            UsageAnalyticsBannerEvent(eventName, componentName, usageContext).also { event ->
                event.addContextData("eventCategory", eventCategory)
                event.addContextData("pageName", pageName)
                event.addContextData("myAction", myAction)
                event.addContextData("storeSearchTerm", searchText)
                event.addContextData("useMyLocation", useMyLocation)
                event.addContextData("storeFilter", storeFilter)
                event.addContextData("storeResults", storeResults)
                event.addContextData("zoomRadius", zoomRadius)
            }

        /**
         * divisionAndStoreNumber is stored under the storeNumber key.
         */
        fun buildCreateAccountUpdatePreferredStore(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            pageName: String,
            myAction: String,
            itemIndex: Int,
            divisionAndStoreNumber: String,
            storeChangeType: String
        ): UsageAnalyticsBannerEvent =
            UsageAnalyticsBannerEvent(eventName, componentName, usageContext).also { event ->
                event.addContextData("eventCategory", eventCategory)
                // The incoming index is zero-based and is reported one-based, so position 0 is
                // recorded as 1. An index of Int.MAX_VALUE would wrap to a negative value.
                event.addContextData("itemIndex", itemIndex + 1)
                event.addContextData("storeChangeType", storeChangeType)
                event.addContextData("storeNumber", divisionAndStoreNumber)
                event.addContextData("myAction", myAction)
                event.addContextData("pageName", pageName)
            }

        fun buildCreateAccountSelectStore(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            pageName: String,
            storeAmenities: String
        ): UsageAnalyticsBannerEvent =
            UsageAnalyticsBannerEvent(eventName, componentName, usageContext).also { event ->
                event.addContextData("eventCategory", eventCategory)
                event.addContextData("pageName", pageName)
                event.addContextData("storeAmenities", storeAmenities)
            }

        /**
         * Unlike the other builders, this one takes myAction before pageName, so callers using
         * positional arguments must keep that order.
         */
        fun buildEnableLocationService(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            myAction: String,
            pageName: String
        ): UsageAnalyticsBannerEvent =
            UsageAnalyticsBannerEvent(eventName, componentName, usageContext).also { event ->
                event.addContextData("eventCategory", eventCategory)
                event.addContextData("pageName", pageName)
                event.addContextData("myAction", myAction)
            }

        /**
         * The two opt-in flags are passed as Booleans, and cardType is passed as the caller gives
         * it.
         */
        fun buildCreateAccountComplete(
            eventCategory: String,
            eventName: String,
            componentName: String,
            usageContext: String,
            pageName: String,
            advertisingOptInFlag: Boolean,
            emailOptInFlag: Boolean,
            cardType: String
        ): UsageAnalyticsBannerEvent =
            UsageAnalyticsBannerEvent(eventName, componentName, usageContext).also { event ->
                event.addContextData("eventCategory", eventCategory)
                event.addContextData("pageName", pageName)
                event.addContextData("advertisingOptInFlag", advertisingOptInFlag)
                event.addContextData("emailOptInFlag", emailOptInFlag)
                event.addContextData("cardType", cardType)
            }
    }
}
