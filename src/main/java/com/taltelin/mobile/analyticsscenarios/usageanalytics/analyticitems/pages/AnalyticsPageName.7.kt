/*
 * Defines a closed set of analytics page names. Each page name is a parcelable singleton that
 * holds a colon-separated screen path. Account groups the account screens, and every one of their
 * paths starts with "app:account". Being Parcelable lets these objects travel through a Bundle.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * Because the class is sealed, a `when` over page names can be exhaustive. Account overrides
 * `value`, so each subclass keeps its own property for the path.
 */
sealed class AnalyticsPageName(
    open val value: String
) : KeyValue, Parcelable {

    // Parcelable page-name objects for the account screens
    sealed class Account(
        override val value: String
    ) : AnalyticsPageName(value) {

        /**
         * The path is the "addresses-splash" segment, not a child of "addresses".
         */
        @Parcelize
        object AddressesWithoutAddressSaved : Account("app:account:addresses-splash")

        @Parcelize
        object AddressesAdd : Account("app:account:addresses:add")

        @Parcelize
        object AddressesEdit : Account("app:account:addresses:edit")

        @Parcelize
        object Phone : Account("app:account:phone")

        @Parcelize
        object PreferredStore : Account("app:account:preferred-store")

        @Parcelize
        object PlusCard : Account("app:account:plus-card")

        @Parcelize
        object PlusCardDetails : Account("app:account:plus-card:details")

        @Parcelize
        object PlusCardInfo : Account("app:account:plus-card:info")

        /**
         * The path sits directly under account, not under "plus-card".
         */
        @Parcelize
        object PlusCardAltID : Account("app:account:alt-id")

        /**
         * This object maps to the "plus-card:add" path.
         */
        @Parcelize
        object ChooseToRegisterOrCreatePlusCard : Account("app:account:plus-card:add")

        /**
         * "my-wallet" is the prefix that AddCard and EditCard extend.
         */
        @Parcelize
        object MyWallet : Account("app:account:my-wallet")
        @Parcelize
        object AddCard : Account("app:account:my-wallet:add-card")

        @Parcelize
        object EditCard : Account("app:account:my-wallet:edit-card")

        @Parcelize
        object EmailAddress : Account("app:account:email-address")

        @Parcelize
        object ChangePassword : Account("app:account:change-password")

        @Parcelize
        object EmailPreferences : Account("app:account:email-preferences")
    }
}
