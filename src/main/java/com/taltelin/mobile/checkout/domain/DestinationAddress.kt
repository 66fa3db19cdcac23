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
     * Copies the street, city, postal code, county, second line and state one-to-one.
     */
    fun toDeliveryAddress(): DeliveryAddress = DeliveryAddress(
        streetAddress,
        city,
        postalCode,
        county,
        addressLine2,
        state
    )
}
