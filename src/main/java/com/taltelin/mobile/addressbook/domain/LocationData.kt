package com.taltelin.mobile.addressbook.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An address as the address validation service sends it back, corrected where it had to be.
 */
data class LocationData(
    @Expose
    @SerializedName("addressLines")
    val addressLines: List<String>?,
    @Expose
    @SerializedName("cityTown")
    val cityTown: String?,
    @Expose
    @SerializedName("postalCode")
    val postalCode: String?,
    @Expose
    @SerializedName("stateProvince")
    val stateProvince: String?,
    @Expose
    @SerializedName("countryCode")
    val countryCode: String?,
    @Expose
    @SerializedName("county")
    val county: String?
)
