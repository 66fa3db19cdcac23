/*
 * Defines a closed set of checkout page names for usage analytics, each a singleton object that
 * holds one fixed colon-separated string. Callers read the string through the KeyValue value
 * property. Parcelable lets a page name travel inside Bundles or Intents.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.annotation.SuppressLint
import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

@SuppressLint("DoNotParcelSealed")
@Parcelize
sealed class AnalyticsPageName(override val value: String?) : KeyValue, Parcelable {

    /**
     * Nesting under Checkout lets code match on checkout pages alone, and an exhaustive when over
     * them needs no else branch.
     */
    sealed class Checkout(value: String?) : AnalyticsPageName(value = value) {

        @Parcelize
        object OrderNotSubmitted : Checkout(value = "app:checkout:order-not-submitted")

        @Parcelize
        object OrderSummary : Checkout(value = "app:checkout:order-summary")

        @Parcelize
        object PickupOrderConfirmation : Checkout(value = "app:checkout:pickup:complete")

        @Parcelize
        object DeliveryOrderConfirmation : Checkout(value = "app:checkout:delivery:complete")

        @Parcelize
        object ShipOrderConfirmation : Checkout(value = "app:checkout:ship:complete")

        /**
         * These four pages share the clicklist:complete prefix, unlike the per-method confirmation
         * strings above.
         */
        @Parcelize
        object WhatsNext : Checkout(value = "app:checkout:clicklist:complete:whats-next")

        @Parcelize
        object WhenYouArrive : Checkout(value = "app:checkout:clicklist:complete:when-you-arrive")

        @Parcelize
        object QuestionsAboutMyOrder : Checkout(value = "app:checkout:clicklist:complete:questions-about-order")

        @Parcelize
        object Payment : Checkout(value = "app:checkout:clicklist:complete:payment")

        @Parcelize
        object TipAmount : Checkout(value = "app:checkout:delivery:tip")

        @Parcelize
        object OrderAheadFreshConfirmation : Checkout(value = "app:checkout:order-ahead-fresh:complete")
    }
}
