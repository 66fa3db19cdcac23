/*
 * Closed set of singleton page identifiers, each fixed to one colon-separated name, grouped so a
 * when over the root or one group is exhaustive and any value can travel as a Parcelable.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Analytics page names. The Cashback and Cashout groups hold nested page objects
// that carry fixed analytics page names.
sealed class AnalyticsPageName(
    open val pageName: String
) : KeyValue, Parcelable {

    /**
     * Subclasses override pageName and also pass it up, so base and override hold the same string.
     */
    sealed class Cashback(
        override val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object CashbackOnboardingStep1 : Cashback("app:cashback:onboarding:step1")
        @Parcelize
        object CashbackOnboardingStep2 : Cashback("app:cashback:onboarding:step2")
        @Parcelize
        object CashbackOnboardingStep3 : Cashback("app:cashback:onboarding:step3")
        @Parcelize
        object AllCashback : Cashback("app:cashback:list:cashback")
        @Parcelize
        object MyCashback : Cashback("app:cashback:list:mycashback")
        @Parcelize
        object CashbackDetails : Cashback("app:cashback:detail")
    }

    /**
     * Every Cashout name shares the "app:cashout:" prefix, e.g. "app:cashout:amount".
     */
    sealed class Cashout(
        override val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object CashoutAmount : Cashout("app:cashout:amount")
        @Parcelize
        object CashoutChoose : Cashout("app:cashout:choose")
        @Parcelize
        object CashoutConfirm : Cashout("app:cashout:confirm")
        @Parcelize
        object CashoutSuccess : Cashout("app:cashout:success")
    }
}
