/*
 * Checkout-side copy of a delivery address, built directly or from the domain DestinationAddress;
 * as a data class it compares by all six fields.
 */
package com.taltelin.mobile.checkout

import com.taltelin.mobile.checkout.domain.DestinationAddress as FulfillmentDestinationAddress

data class DestinationAddress(
    val addressLine2: String?,
    val city: String,
    val county: String?,
    val postalCode: String,
    val state: String?,
    val streetAddress: String
) {

    /**
     * Arguments are positional, so swapping two String fields here would still compile but
     * scramble the address.
     */
    constructor(address: FulfillmentDestinationAddress): this (
        address.addressLine2,
        address.city,
        address.county,
        address.postalCode,
        address.state,
        address.streetAddress
    )


}
