/*
 * Defines a closed set of analytics page names, grouped by feature into nested sealed classes
 * whose singleton objects each carry one fixed, colon-separated page string. Every object is
 * Parcelable through @Parcelize, so a page name can travel inside Android parcels while also
 * meeting the KeyValue contract.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * The constructor parameter is not stored here; each nested group redeclares pageName as a val, so
 * a new group must do the same to expose its string.
 */
sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {

    /*
     * Scan Bag Go
     */

    sealed class ScanBagGo(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object Tutorial : ScanBagGo("app:sbg:tutorial")

        @Parcelize
        object InfoScreen : ScanBagGo("app:sbg:info")

        @Parcelize
        object PinEntry : ScanBagGo("app:pin")

        @Parcelize
        object CheckoutOptions : ScanBagGo("app:checkout:options")

        @Parcelize
        object ItemFallout : ScanBagGo("app:checkout:sbg:item-fallout")

        @Parcelize
        object SubmitOrder : ScanBagGo("app:checkout:sbg:review")

        @Parcelize
        object CartSummary : ScanBagGo("app:checkout:item-summary")

        @Parcelize
        object WeighItems : ScanBagGo("app:checkout:weigh-items")

        @Parcelize
        object ScalePairing : ScanBagGo("app:scale-pairing")

        @Parcelize
        object TransferSuccess : ScanBagGo("app:checkout:transfer-success")

        @Parcelize
        object OrderConfirmation : ScanBagGo("app:checkout:sbg:complete")

        @Parcelize
        object OrderAheadFresh : ScanBagGo("app:checkout:in-store:review:order-ahead-fresh")
    }

    /*
     * Financial Services
     */

    sealed class FinancialServices(val pageName: String) : AnalyticsPageName(pageName) {

        /**
         * This is the only page in its group, and its string keeps the same app-prefixed form as
         * the ScanBagGo pages.
         */
        @Parcelize
        object PaymentRewardsCard : FinancialServices("app:payment-rewards-card")
    }

}
