/*
 * Names the app's analytics pages as a closed set of page types, each holding a fixed
 * colon-separated page string in value. Pages with no extra data are singleton objects, while
 * pages that carry context such as vertical, banner or variant are data classes whose value stays
 * the same whatever those fields hold. Every page is Parcelable, and serialization goes through
 * AppPageNameSerializer or, for the last three, a generated serializer.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Being sealed, every page type is declared here, so a when over AppPageName can be exhaustive.
 */
@Serializable(AppPageNameSerializer::class)
sealed class AppPageName(val value: String) : Parcelable {
    /**
     * Each object is a single instance, so pages without parameters compare by identity.
     */
    @Parcelize
    object AccountMyWalletEditCard : AppPageName("app:account:my-wallet:edit-card")

    @Parcelize
    object AccountEmailAddress : AppPageName("app:account:email-address")

    @Parcelize
    object AccountChangePassword : AppPageName("app:account:change-password")

    @Parcelize
    object AccountEmailPreferences : AppPageName("app:account:email-preferences")

    @Parcelize
    object AccountTextPreferences : AppPageName("app:account:text-preferences")

    @Parcelize
    object AccountPushNotificationPreferences : AppPageName("app:account:push-notification-preferences")

    @Parcelize
    object SettingsAdvertisingPreferences : AppPageName("app:settings:advertising-preferences")

    @Parcelize
    object AccountRegisterCard : AppPageName("app:account:register-card")

    @Parcelize
    object AccountCreateCard : AppPageName("app:account:create-card")

    @Parcelize
    object AccountPlusCardSuccess : AppPageName("app:account:plus-card:success")

    @Parcelize
    object AccountBiometricSignIn : AppPageName("app:account:biometric-sign-in")

    @Parcelize
    object AccountPersonalInformation : AppPageName("app:account:personal-information")

    @Parcelize
    object AccountGoogleSignIn : AppPageName("app:account:google-sign-in")

    @Parcelize
    object AccountAppleSignIn : AppPageName("app:account:apple-sign-in")

    @Parcelize
    object SearchProducts : AppPageName("app:search:products")

    @Parcelize
    object SearchCoupons : AppPageName("app:search:coupons")

    @Parcelize
    object SearchProductsFilter : AppPageName("app:search:products:filter")

    /**
     * Splash and Home also name the custom serializer on their own declarations.
     */
    @Serializable(AppPageNameSerializer::class)
    @Parcelize
    object Splash : AppPageName("app:splash")

    @Serializable(AppPageNameSerializer::class)
    @Parcelize
    object Home : AppPageName("app:home")

    /**
     * Data class equality uses only vertical, so AccountChangeStore("a") and
     * AccountChangeStore(null) are unequal though both hold the same value.
     */
    @Serializable(AppPageNameSerializer::class)
    @Parcelize
    data class AccountChangeStore(
        val vertical: String?,
    ) : AppPageName("app:account:change-store")

    @Serializable(AppPageNameSerializer::class)
    @Parcelize
    data class ModalityStoreList(
        val vertical: String?,
    ) : AppPageName("app:modality:store-list")

    /**
     * Both fields may be null, and equality compares both.
     */
    @Serializable(AppPageNameSerializer::class)
    @Parcelize
    data class ModalityStoreDetails(
        val vertical: String?,
        val banner: String?,
    ) : AppPageName("app:modality:store-details")

    @Serializable
    @Parcelize
    data class AccountSignIn(
        val variant: String,
    ) : AppPageName("app:account:sign-in")

    @Serializable
    @Parcelize
    data class AccountSignUpOptions(
        val variant: String,
    ) : AppPageName("app:account:sign-up-options")

    @Serializable
    @Parcelize
    data class AccountPickupChannel(
        val variant: String,
    ) : AppPageName("app:account:pickup-channel")
}
