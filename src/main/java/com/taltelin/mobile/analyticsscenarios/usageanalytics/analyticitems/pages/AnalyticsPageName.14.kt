/*
 * Defines a closed set of checkout analytics pages as singleton objects under sealed classes, so
 * callers can match on them exhaustively. Each object passes a colon-separated string of the form
 * app:checkout:<flow>:<step> to Checkout, and every object is Parcelable.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * End point for all analytics page names
 */
sealed class AnalyticsPageName : KeyValue, Parcelable {

    /**
     * A new checkout page must be added here as a nested object because the hierarchy is sealed;
     * page is a plain constructor parameter, not a stored property.
     */
    sealed class Checkout(page: String) : AnalyticsPageName() {

        /**
         * Parcelize on an object restores the same singleton instance when unparcelled, so
         * identity checks still hold.
         */
        @Parcelize
        object PriceChange : Checkout("app:checkout:price-change")

        @Parcelize
        object ShipOrderCreationFailure : Checkout("app:checkout:ship:error")

        @Parcelize
        object ReviewShipOrder : Checkout("app:checkout:ship:substitutions")

        @Parcelize
        object ReviewPickupOrder : Checkout("app:checkout:pickup:substitutions")

        @Parcelize
        object ReviewDeliveryOrder : Checkout("app:checkout:delivery:substitutions")

        @Parcelize
        object PickupFalloutItems : Checkout("app:checkout:pickup:item-fallout")

        @Parcelize
        object DeliveryFalloutItems : Checkout("app:checkout:delivery:item-fallout")

        @Parcelize
        object ShipFalloutItems : Checkout("app:checkout:ship:item-fallout")

        /**
         * Replacement-item pages use the clicklist flow segment rather than ship, pickup or
         * delivery.
         */
        @Parcelize
        object ReplacementItemSuggestions :
            Checkout("app:checkout:clicklist:replacement-item-suggestions")

        @Parcelize
        object ReplacementItemSearch :
            Checkout("app:checkout:clicklist:replacement-item-search")

        @Parcelize
        object SignIn : Checkout("app:checkout:clicklist:signin")

        /**
         * Submit objects map to the review step, while the Review objects above map to
         * substitutions.
         */
        @Parcelize
        object SubmitShipOrder : Checkout("app:checkout:ship:review")

        @Parcelize
        object SubmitPickupOrder : Checkout("app:checkout:pickup:review")

        @Parcelize
        object SubmitDeliveryOrder : Checkout("app:checkout:delivery:review")

        @Parcelize
        object SelectPayment : Checkout("app:checkout:clicklist:payment")
    }

}
