/*
 * Holds a closed set of page identifiers, each a singleton object with a fixed colon-separated
 * string under the app:myprescriptions prefix and read through value. Each object is Parcelable so
 * it can travel in Android bundles.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serialization goes through the serializer named here rather than a generated one, so the encoded
 * form depends on that serializer.
 */
@Serializable(AppPageName.Companion::class)
sealed class AppPageName(val value: String) : Parcelable {

    /**
     * New pages are added as further objects, which keeps when-expressions over this sealed class
     * exhaustive.
     */
    @Parcelize
    object Myprescriptions : AppPageName("app:myprescriptions")

    @Parcelize
    object MyprescriptionsSignin: AppPageName("app:myprescriptions:signin")

    @Parcelize
    object MyprescriptionsSigninLocked: AppPageName("app:myprescriptions:signin-locked")

    @Parcelize
    object MyprescriptionsEasyfill: AppPageName("app:myprescriptions:easyfill")

    @Parcelize
    object MyprescriptionsTransferRx: AppPageName("app:myprescriptions:transfer-rx")

    @Parcelize
    object MyprescriptionsNewRx: AppPageName("app:myprescriptions:new-rx")

    @Parcelize
    object MyprescriptionsPharmacyLocator: AppPageName("app:myprescriptions:pharmacy-locator")

    /**
     * Deeper pages append segments, so details nests under pharmacy-locator.
     */
    @Parcelize
    object MyprescriptionsPharmacyLocatorDetails: AppPageName("app:myprescriptions:pharmacy-locator:details")

    @Parcelize
    object MyprescriptionsSecurityQuestions: AppPageName("app:myprescriptions:security-questions")

    @Parcelize
    object MyprescriptionsEasyfillSubmit: AppPageName("app:myprescriptions:easyfill-submit")

    @Parcelize
    object MyprescriptionsEasyfillConfirmation: AppPageName("app:myprescriptions:easyfill-confirmation")

    @Parcelize
    object MyprescriptionsCheckoutStep2: AppPageName("app:myprescriptions:checkout-step-2")

    @Parcelize
    object MyprescriptionsCheckoutStep3: AppPageName("app:myprescriptions:checkout-step-3")

    @Parcelize
    object MyprescriptionsOrderConfirmation: AppPageName("app:myprescriptions:order-confirmation")

    @Parcelize
    object MyprescriptionsPatientprofile: AppPageName("app:myprescriptions:patientprofile")

}
