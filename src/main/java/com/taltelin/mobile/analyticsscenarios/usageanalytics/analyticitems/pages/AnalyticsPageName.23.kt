/*
 * Gives screens fixed analytics page names as singleton objects in sealed refund and disclosure
 * families. Each object passes its string to its family constructor, which stores it as pageName
 * and forwards it to the root, a KeyValue and Parcelable; @Parcelize lets every object travel in a
 * Parcel.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * The root parameter is not a property, so only a family type exposes pageName.
 */
sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {
    /**
     * Strings here start with "app:refund:"; a when over sealed Exchange must list all seven
     * objects.
     */
    sealed class Exchange(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object AskForRefund : Exchange(
            pageName = "app:refund:request-exchange"
        )

        /**
         * Still usable, but references draw deprecation warnings.
         */
        @Parcelize
        @Deprecated(message = "Ceases to exist with DCPEXP-18570 & DCPEXP-19272")
        object RefundReason : Exchange(
            pageName = "app:refund:choose-reasons"
        )

        @Parcelize
        object SellerMessagingWithinRefundReview : Exchange(
            pageName = "app:refund:seller-messaging"
        )

        @Parcelize
        object ReviewRefund : Exchange(
            pageName = "app:refund:review"
        )

        @Parcelize
        object RefundDetails : Exchange(
            pageName = "app:refund:details"
        )

        @Parcelize
        object RefundSummary : Exchange(
            pageName = "app:refund:summary"
        )

        @Parcelize
        object PackageSafetyConcern : Exchange(
            pageName = "app:refund:report-concern"
        )
    }

    /**
     * Strings here start with "app:disclosure:", the same app:area:page pattern.
     */
    sealed class Disclosure(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object PrivacyModal : Disclosure(
            pageName = "app:disclosure:privacy-policy-update"
        )

        @Parcelize
        object DisclosureDisplay : Disclosure(
            pageName = "app:disclosure:privacy-disclosure"
        )

        @Parcelize
        object DataCollection : Disclosure(
            pageName = "app:disclosure:data-collection"
        )

        @Parcelize
        object PrivacyPolicy : Disclosure(
            pageName = "app:disclosure:privacy-policy"
        )

        @Parcelize
        object PrivacyAndTerms : Disclosure(
            pageName = "app:disclosure:menu"
        )
    }
}
