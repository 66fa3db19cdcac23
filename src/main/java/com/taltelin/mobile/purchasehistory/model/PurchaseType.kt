/*
 * Enumerates purchase kinds, each with a display string and a string resource. It maps them to
 * fulfillment, receipt and analytics types, and to fee and icon resources. Two constants share the
 * delivery label and resource, and isDelivery covers both. Every when-based mapping therefore
 * treats them alike, and only toReceiptPurchaseType tells them apart. Kinds without an entry fall
 * back to 0 or throw.
 */
package com.taltelin.mobile.purchasehistory.model

import androidx.annotation.StringRes
import com.taltelin.mobile.R
import com.taltelin.mobile.analyticsscenarios.usageanalytics.scenarios.ViewOrderDetailsFulfillment
import com.taltelin.mobile.checkout.domain.FulfillmentType

/**
 * Represents the purchases supported by the my purchases view
 *
 * @property displayText The text value used by the UI
 */
enum class PurchaseType(val displayText: String, @StringRes val displayTextRes: Int) {
    Delivery("Delivery", R.string.purchase_type_delivery),
    Instacart("Delivery", R.string.purchase_type_delivery),
    Pickup("Pickup", R.string.purchase_type_pickup),
    Ship("Ship", R.string.purchase_type_ship),
    InStore("In-Store", R.string.purchase_type_in_store),
    Fuel("Fuel", R.string.purchase_type_fuel);

    fun isDelivery(): Boolean = this == Delivery || this == Instacart

    fun isInstacart(): Boolean = this == Instacart

    fun isShip(): Boolean = this == Ship

    fun isPickup(): Boolean = this == Pickup

    fun isInStore(): Boolean = this == InStore

    fun isFuel(): Boolean = this == Fuel

    /**
     * Only delivery and pickup kinds convert; Ship, InStore and Fuel throw
     * IllegalArgumentException, so callers must filter first.
     */
    fun toFulfillmentType(): FulfillmentType {
        return when {
            isDelivery() -> FulfillmentType.HOME_DELIVERY
            isPickup() -> FulfillmentType.ELVETRO
            else ->
                throw IllegalArgumentException("$this is not a supported purchase type for conversion")
        }
    }

    fun toReceiptPurchaseType(): ReceiptsPurchaseType {
        return when (this) {
            Delivery -> ReceiptsPurchaseType.DELIVERY
            Instacart -> ReceiptsPurchaseType.INSTACART
            Pickup -> ReceiptsPurchaseType.PICKUP
            Ship -> ReceiptsPurchaseType.SHIP
            InStore -> ReceiptsPurchaseType.IN_STORE
            Fuel -> ReceiptsPurchaseType.FUEL_CENTER
        }
    }

    /**
     * The size matters only for Ship. Pickup is the fallthrough branch, so any kind not matched
     * above reports Pickup.
     */
    fun getAnalyticsValue(shipmentsListSize: Int = 0): ViewOrderDetailsFulfillment {
        return when {
            isDelivery() -> ViewOrderDetailsFulfillment.Delivery
            isShip() -> ViewOrderDetailsFulfillment.Ship(shipmentsListSize)
            isInStore() -> ViewOrderDetailsFulfillment.InStore
            isFuel() -> ViewOrderDetailsFulfillment.FuelCenter
            else -> ViewOrderDetailsFulfillment.Pickup
        }
    }

    /**
     * InStore and Fuel yield 0, which is not a valid resource ID, so it signals that no fee text
     * exists.
     */
    val feeTextRes: Int
        get() = when {
            isDelivery() -> R.string.my_purchases_delivery_fee
            isShip() -> R.string.my_purchases_ship_fee
            isPickup() -> R.string.my_purchases_pickup_fee
            else -> 0
        }

    /**
     * Fuel has no icon and yields 0, so callers must check for it before loading a drawable.
     */
    val iconRes: Int
        get() = when {
            isPickup() -> R.drawable.kds_icons_pickup
            isDelivery() -> R.drawable.kds_icons_delivery
            isShip() -> R.drawable.kds_icons_ship
            isInStore() -> R.drawable.kds_icons_shop_in_store
            else -> 0
        }
}
