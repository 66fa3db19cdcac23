/*
 * Defines analytics page names as key and parent pairs that can be written to an Android Parcel.
 * Each order-history page is a singleton object with a fixed colon-separated key.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * The constructor values override the KeyValue members; a null parent means the page has no
 * parent.
 */
abstract class AnalyticsPageName(
    override val key: String,
    override val parent: AnalyticsPageName?
) : KeyValue, Parcelable {

    // Order-history page names, each a parcelable singleton that passes its analytics key to OrderHistory.
    sealed class OrderHistory(key: String) : AnalyticsPageName(key, null) {

        @Parcelize
        object CheckInPickup : OrderHistory("app:mypurchases:check-in")

        @Parcelize
        object CheckInPickupOnMyWay : OrderHistory("app:mypurchases:check-in:on-my-way")

        @Parcelize
        object CheckInPickupParkingSpot : OrderHistory("app:mypurchases:check-in:parking")

        @Parcelize
        object CheckInSuccess : OrderHistory("app:mypurchases:check-in:confirmation")

        @Parcelize
        object Receipt : OrderHistory("app:mypurchases:receipt")

        @Parcelize
        object RecentItems : OrderHistory("app:mypurchases:recent-items")

        @Parcelize
        object RecentItemsFreshOrderAhead : OrderHistory("app:mypurchases:recent-items:order-ahead-fresh")

        /**
         * This key is the prefix the other keys extend, yet every OrderHistory parent is still
         * null.
         */
        @Parcelize
        object SingleViewPurchaseHistory : OrderHistory("app:mypurchases")

        @Parcelize
        object UnavailableItemsAfterAddAllEvent : OrderHistory("app:mypurchases:unavailable-items")
    }
}
