/*
 * Defines a closed set of analytics page identifiers as singleton objects, grouped by app area.
 * Each object passes a fixed, colon-separated page string up to its group's constructor. Every
 * leaf object is made Parcelable, so it can be put into a Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * enumeration with all page names and respective screens that are tracked for analytics
 * reporting
 */
sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {

    /**
     * Group for store locator screens. It exposes pageName as a property, because the root
     * constructor takes the value without storing it. Its strings use both "storelocator" and
     * "stores" prefixes.
     */
    sealed class StoreLocator(val pageName: String) : AnalyticsPageName(pageName) {
        /**
         * The annotation is applied to each object, since only these concrete leaves get generated
         * Parcelable code.
         */
        @Parcelize
        object StoresTab : StoreLocator("app:storelocator:stores")

        @Parcelize
        object FuelTab : StoreLocator("app:storelocator:fuel")

        @Parcelize
        object ClicklistStoreLocator : StoreLocator("app:stores:clicklist")

        @Parcelize
        object StoreDetails : StoreLocator("app:stores:detail")

        @Parcelize
        object StoreLocatorOrderAheadFresh : StoreLocator("app:storelocator:order-ahead-fresh")

        @Parcelize
        object StoreDetailsOrderAheadFresh : StoreLocator("app:stores:detail:order-ahead-fresh")
    }

    /**
     * Purchase history pages. The detail pages extend their tab's path; for example,
     * "app:mypurchases:past" plus ":orderdetails".
     */
    sealed class OrderHistory(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object PendingPurchases : OrderHistory("app:mypurchases:pending")

        @Parcelize
        object PastPurchases : OrderHistory("app:mypurchases:past")

        @Parcelize
        object CancelledPurchases : OrderHistory("app:mypurchases:cancelled")

        @Parcelize
        object OrderDetailsWithinPending : OrderHistory("app:mypurchases:pending:orderdetails")

        /**
         * This page keeps the pending prefix but ends in "postordercomponent" rather than
         * "orderdetails".
         */
        @Parcelize
        object OrderDetailsWithinPostOrderComponent :
            OrderHistory("app:mypurchases:pending:postordercomponent")

        @Parcelize
        object OrderDetailsWithinPast : OrderHistory("app:mypurchases:past:orderdetails")

        @Parcelize
        object OrderDetailsWithinCancelled :
            OrderHistory("app:mypurchases:cancelled:orderdetails")
    }
}
