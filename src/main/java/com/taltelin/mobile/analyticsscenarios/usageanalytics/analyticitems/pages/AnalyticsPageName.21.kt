/*
 * Defines a closed set of analytics page identifiers, each a parcelable singleton carrying a
 * colon-separated page string. Screens are grouped under nested sealed classes per app section,
 * and each group exposes its string as pageName while also passing it up to the outer class.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * The constructor parameter is not a property here, so callers read the string through a nested
 * group's pageName; being sealed, a when over these pages can be exhaustive.
 */
sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {

    sealed class MessageCenter(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object LandingPage : MessageCenter("app:messagecenter")
    }

    sealed class TaltelinPay(val pageName: String) : AnalyticsPageName(pageName) {
        @Parcelize
        object Overview : TaltelinPay("app:krogerpay:overview")

        @Parcelize
        object NoCards : TaltelinPay("app:krogerpay:payment-info")

        @Parcelize
        object Pin : TaltelinPay("app:krogerpay:pin")

        @Parcelize
        object QR : TaltelinPay("app:krogerpay:qr-code")

        @Parcelize
        object Settings : TaltelinPay("app:krogerpay:settings")

        @Parcelize
        object SignIn : TaltelinPay("app:krogerpay:signin")

        @Parcelize
        object Help : TaltelinPay("app:krogerpay:how-to-pay")

        @Parcelize
        object ChooseHowToPay : TaltelinPay("app:krogerpay:choose-how")

        /**
         * Fuel screens insert a fuel segment between the section and page names, giving four or
         * five colon-separated parts.
         */
        @Parcelize
        object FuelSelectPump : TaltelinPay("app:krogerpay:fuel:select-pump")

        @Parcelize
        object ConfirmPurchase : TaltelinPay("app:krogerpay:fuel:confirm-purchase")

        @Parcelize
        object BeginFueling : TaltelinPay("app:krogerpay:fuel:begin-fueling")

        @Parcelize
        object TaltelinFuelEducationPayAtThePump : TaltelinPay("app:krogerpay:fuel:education:pay-at-the-pump")

        @Parcelize
        object TaltelinFuelEducationSummary : TaltelinPay("app:krogerpay:fuel:education:summary-screen")
    }
}
