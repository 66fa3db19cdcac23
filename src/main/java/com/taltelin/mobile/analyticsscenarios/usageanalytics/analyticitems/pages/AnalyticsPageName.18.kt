/*
 * Supplies fixed analytics page names as key/value pairs that Android components can pass to each
 * other as Parcelables. Every entry shares one key. Each value is built once, at construction,
 * from a base path and an optional suffix. The Rx subtype groups pharmacy pages, and each of those
 * is a parcelized singleton object that passes only its base path.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Page names reported to usage analytics, grouped by app area.
sealed class AnalyticsPageName(base: String, private val suffix: String? = null) : KeyValue, Parcelable {

    /**
     * The key is the same for every page name, so consumers can tell entries apart only by their
     * value.
     */
    override val key: String = "com.taltelin.common.adobe.pagenames"

    /**
     * The value is computed once, in the initializer, from the constructor arguments; base is not
     * kept as a property. For example, base "app:x" with suffix "y" gives "app:x:y".
     */
    override val value: String = when (suffix) {
        // With no suffix, the base is used unchanged and no trailing colon is added.
        null -> base
        else -> "$base:$suffix"
    }

    /**
     * Rx never passes a suffix, so each Rx object's value is exactly its base string. For example,
     * AutoRefillsEnroll yields "app:myprescriptions:autorefill:enroll".
     */
    sealed class Rx(base: String) : AnalyticsPageName(base) {

        /**
         * Auto Refill Enroll Page.
         */
        @Parcelize
        object AutoRefillsEnroll : Rx("app:myprescriptions:autorefill:enroll")

        /**
         * Auto Refill Unenrolled Page.
         */
        @Parcelize
        object AutoRefillsUnenrolled : Rx("app:myprescriptions:autorefill:unenrolled")

        /**
         * Rx Refills from Refills List Page.
         */
        @Parcelize
        object RefillsFromList : Rx("app:myprescriptions:refills")

        /**
         * Prescription History Page
         */
        @Parcelize
        object PrescriptionHistory : Rx("app:myprescriptions:prescription-history")

        /**
         * Prescription Fill Details Page
         */
        @Parcelize
        object FillDetails : Rx("app:myprescriptions:history-prescription-details")

        /**
         * Prescription Transaction Detail Page
         */
        @Parcelize
        object PrescriptionHistoryDetails : Rx("app:myprescriptions:history-transaction-details")

        /**
         * Pharmacy Notifications page
         */
        @Parcelize
        object PharmacyNotifications : Rx("app:myprescriptions:pharmacy-notifications")

        /**
         * Pharmacy Settings page
         */
        @Parcelize
        object PharmacySettings : Rx("app:myprescriptions:pharmacy-settings")

        /**
         * Guest status tracker page
         */
        @Parcelize
        object GuestStatusTracker : Rx("app:guest-status-tracker")

        /**
         * Pay Online (PTI) Select Location Page.
         */
        @Parcelize
        object PayOnlineSelectLocation : Rx("app:myprescriptions:pay-online:select-pharmacy-location")

        /**
         * Pay Online (PTI) Select Prescription Page.
         */
        @Parcelize
        object PayOnlineSelectPrescription : Rx("app:myprescriptions:pay-online:select-prescription")

        /**
         * Pay Online (PTI) Review Payment Page.
         */
        @Parcelize
        object PayOnlineReviewAndSubmit : Rx("app:myprescriptions:pay-online:review-payment")
    }
}
