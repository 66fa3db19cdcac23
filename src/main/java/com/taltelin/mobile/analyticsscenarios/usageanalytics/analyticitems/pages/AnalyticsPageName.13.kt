/*
 * Names analytics pages with fixed colon-separated path strings, each held by a parcelable
 * singleton object grouped into two sealed families. Each object passes its path to its family
 * constructor, which exposes it as pageName and forwards it to the root.
 */
package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

// The SavingsCenter and Checkout page-name families, each with its parcelable page objects.
sealed class AnalyticsPageName(pageName: String) : KeyValue, Parcelable {

    /**
     * The root's constructor parameter is not a property, so pageName can be read only through a
     * family type, and a when over AnalyticsPageName must handle both families.
     */
    sealed class SavingsCenter(val pageName: String) : AnalyticsPageName(pageName) {

        /**
         * These objects hold no fields, and unparceling returns the same singleton.
         */
        @Parcelize
        object Savings : SavingsCenter("app:savings")
        @Parcelize
        object SavingsOverview : SavingsCenter("app:savings:overview")
        @Parcelize
        object Registration : SavingsCenter("app:savings:registration")
        @Parcelize
        object Coupons : SavingsCenter("app:savings:coupons")
        @Parcelize
        object WeeklyAds : SavingsCenter("app:savings:weeklyads")
        @Parcelize
        object CashBack : SavingsCenter("app:savings:cashback")
        @Parcelize
        object CashbackEducation : SavingsCenter("app:savings:cashback-education")
    }

    /**
     * Fulfillment pages put the fulfillment kind before the step, as in
     * app:checkout:pickup:locker-pickup.
     */
    sealed class Checkout(val pageName: String) : AnalyticsPageName(pageName) {

        @Parcelize
        object ShipFulfillment : Checkout("app:checkout:ship:fulfillment")
        @Parcelize
        object PickupFulfillment : Checkout("app:checkout:pickup:fulfillment")
        @Parcelize
        object DeliveryFulfillment : Checkout("app:checkout:delivery:fulfillment")
        @Parcelize
        object LockerPickup : Checkout("app:checkout:pickup:locker-pickup")
        @Parcelize
        object InstacartAccount : Checkout("app:checkout:delivery:instacart")
        /**
         * Address pages sit under app:checkout:address with no fulfillment kind.
         */
        @Parcelize
        object DeliveryAddresses : Checkout("app:checkout:address")
        @Parcelize
        object AddAddress : Checkout("app:checkout:address:add-address")
        @Parcelize
        object EditAddress : Checkout("app:checkout:address:edit-address")
    }
}
