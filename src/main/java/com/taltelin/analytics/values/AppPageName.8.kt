/*
 * Defines the app's analytics page names as a closed set of singleton values, each holding a fixed
 * colon-separated page type and an optional sub-type. Each value is Parcelable, so it can be
 * passed in Android bundles, and kotlinx serialization goes through the companion object named as
 * its serializer.
 */
package com.taltelin.analytics.values

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.serialization.Serializable

/**
 * The serializer is the companion object rather than the default sealed-class serializer.
 */
@Serializable(with = AppPageName.Companion::class)
sealed class AppPageName(private val type: String, private val subType: String?) : Parcelable {

    /**
     * Every page here passes null as its sub-type, so only the type string tells the pages apart.
     */
    @Parcelize
    object CheckoutClicklistPayment : AppPageName("app:checkout:clicklist:payment", null)

    @Parcelize
    object CheckoutOrderAheadFreshComplete : AppPageName("app:checkout:order-ahead-fresh:complete", null)

    @Parcelize
    object CheckoutShipComplete : AppPageName("app:checkout:ship:complete", null)

    @Parcelize
    object CheckoutPickupComplete : AppPageName("app:checkout:pickup:complete", null)

    @Parcelize
    object CheckoutDeliveryComplete : AppPageName("app:checkout:delivery:complete", null)

    @Parcelize
    object CheckoutOrderNotSubmitted : AppPageName("app:checkout:order-not-submitted", null)

    @Parcelize
    object CheckoutOrderSummary : AppPageName("app:checkout:order-summary", null)

    /**
     * These four pages each add one more segment after app:checkout:clicklist:complete.
     */
    @Parcelize
    object CheckoutClicklistCompleteWhatsNext : AppPageName("app:checkout:clicklist:complete:whats-next", null)

    @Parcelize
    object CheckoutClicklistCompleteWhenYouArrive : AppPageName("app:checkout:clicklist:complete:when-you-arrive", null)

    @Parcelize
    object CheckoutClicklistCompleteQuestionsAboutOrder : AppPageName("app:checkout:clicklist:complete:questions-about-order", null)

    @Parcelize
    object CheckoutClicklistCompletePayment : AppPageName("app:checkout:clicklist:complete:payment", null)

    @Parcelize
    object CheckoutDeliveryTip : AppPageName("app:checkout:delivery:tip", null)

    /**
     * Refund pages use the app:refund prefix instead of app:checkout.
     */
    @Parcelize
    object RefundRequestExchange : AppPageName("app:refund:request-exchange", null)

    @Parcelize
    object RefundChooseReasons : AppPageName("app:refund:choose-reasons", null)

    @Parcelize
    object RefundSellerMessaging : AppPageName("app:refund:seller-messaging", null)

}
