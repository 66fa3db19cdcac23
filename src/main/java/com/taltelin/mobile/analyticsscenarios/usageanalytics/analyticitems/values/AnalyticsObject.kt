package com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values

import android.os.Parcelable
import com.taltelin.mobile.analyticsscenarios.usageanalytics.base.KeyValue
import kotlinx.android.parcel.Parcelize

/**
 * The values that scenarios report as objects of their own.
 */
sealed class AnalyticsObject {

    /**
     * Which service fulfills a pickup or delivery, reported under "deliveryService".
     */
    sealed class DeliveryService(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "deliveryService"

        @Parcelize
        object Ocado : DeliveryService("ocado")

        @Parcelize
        object Store : DeliveryService("store")
    }

    /**
     * The status of the order a purchases page shows, reported under "orderStatus".
     */
    sealed class OrderStatus(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "orderStatus"

        @Parcelize
        object Pending : OrderStatus("pending")

        @Parcelize
        object Cancelled : OrderStatus("cancelled")

        @Parcelize
        object Completed : OrderStatus("completed")
    }

    /**
     * How an order is fulfilled, reported under "fulfillmentMethod".
     */
    sealed class FulfillmentMethod(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "fulfillmentMethod"

        @Parcelize
        object Pickup : FulfillmentMethod("pickup")

        @Parcelize
        object Delivery : FulfillmentMethod("delivery")

        @Parcelize
        object Shipping : FulfillmentMethod("shipping")

        @Parcelize
        object InStore : FulfillmentMethod("in store")

        @Parcelize
        object FuelCenter : FulfillmentMethod("fuel center")

        @Parcelize
        object Fresh : FulfillmentMethod("fresh")
    }

    /**
     * Which phone step a verify-phone flow completed, reported under "phoneType".
     */
    sealed class CompletePhoneType(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "phoneType"

        @Parcelize
        object CompleteDeletePhone : CompletePhoneType("delete phone")
    }

    /**
     * Which phone step a verify-phone flow continued with, reported under "phoneType".
     */
    sealed class ContinuePhoneType(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "phoneType"
    }

    /**
     * Whether the user had a phone number when a verify-phone flow started, reported under
     * "phoneNumberExists".
     */
    sealed class StartFlowVerifyPhone(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "phoneNumberExists"
    }

    /**
     * How the fuel pump was chosen, reported under "pumpSelectMethod".
     */
    sealed class PumpSelectMethod(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "pumpSelectMethod"

        @Parcelize
        object Nfc : PumpSelectMethod("nfc")

        @Parcelize
        object Manual : PumpSelectMethod("manual")
    }

    /**
     * How the user searched, reported under "searchType".
     */
    sealed class SearchType(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "searchType"

        @Parcelize
        object Natural : SearchType("natural")

        @Parcelize
        object Historical : SearchType("historical")

        @Parcelize
        object Predictive : SearchType("predictive")

        @Parcelize
        object MktgAttribute : SearchType("mktg attribute")

        @Parcelize
        object List : SearchType("list")

        @Parcelize
        object Scan : SearchType("scan")
    }

    /**
     * The modality a product was chosen for, reported under "productModalitySelected".
     */
    sealed class ProductModality(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "productModalitySelected"

        @Parcelize
        object Pickup : ProductModality("pickup")

        @Parcelize
        object Delivery : ProductModality("delivery")

        @Parcelize
        object Ship : ProductModality("ship")

        @Parcelize
        object InStore : ProductModality("in-store")
    }

    /**
     * Whether an order is mailed or picked up at a store, reported under "orderType".
     */
    sealed class OrderType(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "orderType"

        @Parcelize
        object MailOrder : OrderType("mail order")

        @Parcelize
        object Retail : OrderType("retail")
    }

    /**
     * The modality the user shops in, reported under "shoppingModalitySelected".
     */
    sealed class ShoppingModality(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "shoppingModalitySelected"
    }

    /**
     * How a prescription is fulfilled, reported under "fulfillmentType".
     */
    sealed class FulfillmentType(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "fulfillmentType"
    }

    /**
     * How the store search results were shown, reported under "storeSearchView".
     */
    sealed class StoreSearchView(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "storeSearchView"
    }

    /**
     * How the weekly ad was shown, reported under "weeklyAdView".
     */
    sealed class WeeklyAdView(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "weeklyAdView"
    }

    /**
     * How the user rated their experience, reported under "experienceRating".
     */
    sealed class ExperienceRating(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "experienceRating"
    }

    /**
     * How the user signed in, reported under "authenticationMethod".
     */
    sealed class AuthenticationMethod(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "authenticationMethod"

        @Parcelize
        object Biometric : AuthenticationMethod("biometric")

        @Parcelize
        object Google : AuthenticationMethod("google")

        @Parcelize
        object Password : AuthenticationMethod("password")
    }

    /**
     * The kind of pharmacy an order is picked up at, reported under "pharmacyType".
     */
    sealed class PharmacyType(override val value: String) : KeyValue, Parcelable {
        override val key: String
            get() = "pharmacyType"
    }

    /**
     * The area of the app whose service failed, reported under "errorCategory".
     */
    sealed class ErrorCategory(override val value: String) : KeyValue {
        override val key: String
            get() = "errorCategory"

        object Account : ErrorCategory("account")
        object Bootstrap : ErrorCategory("bootstrap")
        object Cart : ErrorCategory("cart")
        object Checkout : ErrorCategory("checkout")
        object CommCenter : ErrorCategory("comm center")
        object Coupon : ErrorCategory("coupon")
        object EchoUsageAnalytics : ErrorCategory("echo usage analytics")
        object Fulfillment : ErrorCategory("fulfillment")
        object List : ErrorCategory("list")
        object NetworkConnection : ErrorCategory("network connection")
        object OrderHistory : ErrorCategory("order history")
        object PharmacyAndWellness : ErrorCategory("pharmacy and wellness")
        object Product : ErrorCategory("product")
        object Recipes : ErrorCategory("recipes")
        object SignIn : ErrorCategory("sign in")
        object StoreLocator : ErrorCategory("store locator")
        object Substitutions : ErrorCategory("substitutions")
        object WeeklyAd : ErrorCategory("weekly ad")
    }

    /**
     * The account section whose preferences were updated, with what it holds.
     */
    sealed class AccountSection(override val value: String) : KeyValue {
        override val key: String
            get() = "accountSection"

        /** The address book, with the number of saved addresses. */
        data class AddressBook(val addressCount: Int) : AccountSection("address book")
    }

    /**
     * The kind of alert a display-alert scenario reports, under "alertType".
     */
    sealed class AlertType(override val value: String) : KeyValue {
        override val key: String
            get() = "alertType"

        object PrivacyDisclosure : AlertType("privacy disclosure")
    }
}
