/*
 * Account-screen analytics page keys form a sealed hierarchy of parcelable singleton objects, each
 * exposing its fixed page string through the KeyValue value property.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// Analytics page names; each page is a parcelable singleton carrying its analytics page key.
sealed class AnalyticsPageName(override val value: String) : KeyValue, Parcelable {

    sealed class Account(override val value: String) : AnalyticsPageName(value) {
        @Parcelize
        object TextPreferences : Account("app:account:text-preferences")

        @Parcelize
        object PushNotificationPreferences : Account("app:account:push-notification-preferences")

        /**
         * This object is grouped under Account, but its key uses the app:settings prefix rather
         * than app:account.
         */
        @Parcelize
        object PurchaseBasedAdvertisingPreferences :
            Account("app:settings:advertising-preferences")

        @Parcelize
        object RegisterCard : Account("app:account:register-card")

        @Parcelize
        object CreateCard : Account("app:account:create-card")

        @Parcelize
        object SuccessfullyCreatedCard : Account("app:account:plus-card:success")

        @Parcelize
        object BiometricSignIn : Account("app:account:biometric-sign-in")

        @Parcelize
        object PersonalInfo : Account("app:account:personal-information")

        @Parcelize
        object GoogleSignIn : Account("app:account:google-sign-in")

        @Parcelize
        object AppleSignIn : Account("app:account:apple-sign-in")
    }

}
