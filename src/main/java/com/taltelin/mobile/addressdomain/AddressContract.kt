package com.taltelin.mobile.addressdomain

import com.google.gson.annotations.Expose

/**
 * An address as the A-layer services take it: the street lines, city, postal code and state, with
 * the country, county and whether to check it for delivery and ship when known.
 */
data class AddressContract(
    @Expose val addressLines: List<String?>,
    @Expose val cityTown: String,
    @Expose val postalCode: String,
    @Expose val stateProvince: String,
    @Expose val countryCode: String?,
    @Expose val county: String?,
    @Expose val proPlus: Boolean?
)
