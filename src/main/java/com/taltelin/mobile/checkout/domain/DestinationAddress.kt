package com.taltelin.mobile.checkout.domain

data class DestinationAddress(
    val addressLine2: String?,
    val city: String,
    val county: String?,
    val postalCode: String,
    val state: String?,
    val streetAddress: String
) {
    /**
     * Copies the street, city, postal code, state and second line one-to-one; a null state gives a
     * null country too.
     */
    fun toDeliveryAddress(): DeliveryAddress = DeliveryAddress(
        streetAddress = streetAddress,
        city = city,
        postalCode = postalCode,
        state = state,
        addressLine2 = addressLine2,
        country = state
    )
}
