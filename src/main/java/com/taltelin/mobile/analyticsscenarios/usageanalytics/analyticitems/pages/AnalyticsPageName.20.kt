/*
 * Defines a closed set of analytics page identifiers, each a parcelable singleton whose key is its
 * page-name string. The intermediate sealed classes group pages by app area and expose the same
 * string as pageName, which they pass up as the root's key, so key and pageName always match.
 * Callers can branch exhaustively on a group or on the root.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Analytics page names, grouped by app area; each page is a parcelable singleton
// carrying its fixed page-name string.
sealed class AnalyticsPageName(override val key: String) :
    KeyValue,
    Parcelable {

    sealed class LearnMore(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object SnapEbtPickup : LearnMore("app:learn-more:snap-ebt-pickup")
    }

    /**
     * Every key here starts with "app:account:create"; RedesignedFlow uses that exact prefix, so
     * matching keys by prefix would also catch every other step.
     */
    sealed class CreateAccount(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        @Parcelize
        object Step1 : CreateAccount("app:account:create:step1")
        @Parcelize
        object Step2 : CreateAccount("app:account:create:step2")
        @Parcelize
        object Step3 : CreateAccount("app:account:create:step3")
        @Parcelize
        object PlusCard : CreateAccount("app:account:create:plus-card")
        @Parcelize
        object ZipCode : CreateAccount("app:account:create:zip-code")
        @Parcelize
        object CreateCard : CreateAccount("app:account:create:create-card")
        @Parcelize
        object Step4 : CreateAccount("app:account:create:step4")
        @Parcelize
        object Location : CreateAccount("app:account:create:location")
        @Parcelize
        object RedesignedFlow : CreateAccount("app:account:create")
        @Parcelize
        object RedesignedFlowSuccess : CreateAccount("app:account:create:success")
    }

    sealed class SignIn(
        val pageName: String
    ) : AnalyticsPageName(pageName) {
        // Qualified supertype: the nested object shares the enclosing class's name.
        @Parcelize
        object SignIn : AnalyticsPageName.SignIn("app:signin")
        @Parcelize
        object SignInSocialAccountLink : SignIn("app:signin:social-link")
        /**
         * This key lacks the "app:signin" prefix, so grouping by key prefix differs from grouping
         * by class.
         */
        @Parcelize
        object ForgotPassword : SignIn("app:forgot-password")
    }
}
