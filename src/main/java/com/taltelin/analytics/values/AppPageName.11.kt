/*
 * Defines a closed set of page identifiers, each a singleton holding a fixed colon-separated
 * string. They can be passed between Android components as Parcelables and read or written through
 * kotlinx.serialization as a bare string. The companion object is itself the serializer: serialize
 * writes the string, and deserialize maps a string back to its singleton. Adding a page therefore
 * needs both a new object and a new branch in deserialize for round-tripping to work.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("HasPlatformType", "Unused")
/**
 * Names for pages or screens throughout the application.
 */
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(val value: String) : Parcelable {
    /**
     * Each page is a parameterless object, so deserialize can hand back the single shared instance
     * rather than building a new value.
     */
    @Parcelize
    object AccountCreateLocation : AppPageName("app:account:create:location")

    @Parcelize
    object AccountCreate : AppPageName("app:account:create")

    @Parcelize
    object AccountCreateSuccess : AppPageName("app:account:create:success")

    @Parcelize
    object Signin : AppPageName("app:signin")

    @Parcelize
    object SigninSocialLink : AppPageName("app:signin:social-link")

    @Parcelize
    object ForgotPassword : AppPageName("app:forgot-password")

    @Parcelize
    object Messagecenter : AppPageName("app:messagecenter")

    @Parcelize
    object KrogerpayOverview : AppPageName("app:krogerpay:overview")

    @Parcelize
    object KrogerpayPaymentInfo : AppPageName("app:krogerpay:payment-info")

    @Parcelize
    object KrogerpayPin : AppPageName("app:krogerpay:pin")

    @Parcelize
    object KrogerpayQrCode : AppPageName("app:krogerpay:qr-code")

    @Parcelize
    object KrogerpaySettings : AppPageName("app:krogerpay:settings")

    @Parcelize
    object KrogerpaySignin : AppPageName("app:krogerpay:signin")

    @Parcelize
    object KrogerpayHowToPay : AppPageName("app:krogerpay:how-to-pay")

    @Parcelize
    object KrogerpayChooseHow : AppPageName("app:krogerpay:choose-how")

    @Parcelize
    object KrogerpayFuelSelectPump : AppPageName("app:krogerpay:fuel:select-pump")

    @Parcelize
    object KrogerpayFuelConfirmPurchase : AppPageName("app:krogerpay:fuel:confirm-purchase")

    // Serializes a page name as its string value.
    companion object : KSerializer<AppPageName> {
        /**
         * A primitive STRING descriptor makes formats such as JSON encode a page as a plain
         * string, not as an object with fields.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PageName", PrimitiveKind.STRING)

        /**
         * Only the string is written, not the subclass, so that string alone must identify the
         * page; two objects sharing a value could not be told apart.
         */
        override fun serialize(encoder: Encoder, value: AppPageName) {
            encoder.encodeString(value.value)
        }

        /**
         * Matching is exact and case-sensitive: "app:signin" yields Signin, while "App:Signin" or
         * an empty string reaches else and throws IllegalArgumentException naming the input.
         */
        override fun deserialize(decoder: Decoder): AppPageName =
                when (val type = decoder.decodeString()) {
                    // Each branch compares against the object's own value, so no string is
                    // repeated here; if two values were ever equal, the earlier branch would win.
                    AccountCreateLocation.value -> AccountCreateLocation
                    AccountCreate.value -> AccountCreate
                    AccountCreateSuccess.value -> AccountCreateSuccess
                    Signin.value -> Signin
                    SigninSocialLink.value -> SigninSocialLink
                    ForgotPassword.value -> ForgotPassword
                    Messagecenter.value -> Messagecenter
                    KrogerpayOverview.value -> KrogerpayOverview
                    KrogerpayPaymentInfo.value -> KrogerpayPaymentInfo
                    KrogerpayPin.value -> KrogerpayPin
                    KrogerpayQrCode.value -> KrogerpayQrCode
                    KrogerpaySettings.value -> KrogerpaySettings
                    KrogerpaySignin.value -> KrogerpaySignin
                    KrogerpayHowToPay.value -> KrogerpayHowToPay
                    KrogerpayChooseHow.value -> KrogerpayChooseHow
                    KrogerpayFuelSelectPump.value -> KrogerpayFuelSelectPump
                    KrogerpayFuelConfirmPurchase.value -> KrogerpayFuelConfirmPurchase
                    else -> throw IllegalArgumentException("Unknown PageName type $type")
                }
    }
}
