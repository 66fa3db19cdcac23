/*
 * Defines a closed set of singleton analytics pages, each with a fixed colon-separated path
 * string. The pages can be passed between Android components as Parcelables and are serialized by
 * the companion serializer named in the class annotation.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

// Analytics page names: a set of nested page objects, each holding one app page path.
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(val path: String) : Parcelable {

    /**
     * Each page is a singleton, so a when over AppPageName needs no else branch once every object
     * is covered, and equal pages are the same instance.
     */
    @Parcelize
    object CustomerCommentsReasonForInquiry : AppPageName("app:customer-comments:reason-for-inquiry")

    @Parcelize
    object SettingsAboutCredits : AppPageName("app:settings:about:credits")

    @Parcelize
    object Account : AppPageName("app:account")

    @Parcelize
    object AccountName : AppPageName("app:account:name")

    @Parcelize
    object AccountAddresses : AppPageName("app:account:addresses")

    /**
     * The hyphen makes this path a sibling of app:account:addresses rather than a segment nested
     * below it.
     */
    @Parcelize
    object AccountAddressesSplash : AppPageName("app:account:addresses-splash")

    @Parcelize
    object AccountAddressesAdd : AppPageName("app:account:addresses:add")

    @Parcelize
    object AccountAddressesEdit : AppPageName("app:account:addresses:edit")

    @Parcelize
    object AccountPhone : AppPageName("app:account:phone")

    @Parcelize
    object AccountPreferredStore : AppPageName("app:account:preferred-store")

    @Parcelize
    object AccountPlusCard : AppPageName("app:account:plus-card")

    @Parcelize
    object AccountPlusCardDetails : AppPageName("app:account:plus-card:details")

    @Parcelize
    object AccountPlusCardInfo : AppPageName("app:account:plus-card:info")

    @Parcelize
    object AccountAltId : AppPageName("app:account:alt-id")

    @Parcelize
    object AccountPlusCardAdd : AppPageName("app:account:plus-card:add")

    @Parcelize
    object AccountMyWallet : AppPageName("app:account:my-wallet")

    @Parcelize
    object AccountMyWalletAddCard : AppPageName("app:account:my-wallet:add-card")
}
