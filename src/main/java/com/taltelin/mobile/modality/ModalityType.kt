package com.taltelin.mobile.modality

import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.checkout.domain.FulfillmentType

/**
 * The ways a customer can shop: in the store, picking up an order, having it delivered, or shipped.
 * [aLayerSerializedName] is the type's name in the A-layer's modality JSON, [displayName] what the
 * app shows, and [cartFulfillmentType] the fulfillment that cart items of this type carry.
 */
enum class ModalityType(
    val aLayerSerializedName: String,
    val displayName: String,
    val cartFulfillmentType: FulfillmentType
) {
    @SerializedName("IN_STORE")
    IN_STORE("IN_STORE", "In Store", FulfillmentType.ELVETRO),

    @SerializedName("PICKUP")
    PICKUP("PICKUP", "Pickup", FulfillmentType.ELVETRO),

    @SerializedName("DELIVERY")
    DELIVERY("DELIVERY", "Delivery", FulfillmentType.HOME_DELIVERY),

    @SerializedName("SHIP")
    SHIP("SHIP", "Ship", FulfillmentType.SHIP_TO_HOME);

    companion object {
        /**
         * The type used when no modality is active.
         */
        @JvmStatic
        val defaultModalityType: ModalityType = PICKUP

        /**
         * The type of an A-layer name such as "PICKUP", or null for an unknown or null name.
         */
        @JvmStatic
        fun fromSerializedName(serializedName: String?): ModalityType? =
            values().firstOrNull { it.aLayerSerializedName == serializedName }

        /**
         * The type of a cart item's fulfillment value (for example "HomeDelivery"); a fulfillment
         * that several types share, or an unknown one, gives the default type.
         */
        @JvmStatic
        fun byValue(fulfillment: String?): ModalityType {
            val matching = values().filter { it.cartFulfillmentType.toString() == fulfillment }
            return when {
                matching.contains(defaultModalityType) -> defaultModalityType
                matching.isNotEmpty() -> matching.first()
                else -> defaultModalityType
            }
        }
    }
}
