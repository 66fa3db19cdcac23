package com.taltelin.mobile.addressbook.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.modality.ModalityType

/**
 * Represents an address as returned by the address validation service.
 */
data class AddressValidForModality(
    @Expose
    @SerializedName("address")
    val locationData: LocationData,
    @Expose
    @SerializedName("corrected")
    val corrected: Boolean,
    @Expose
    @SerializedName("isEligible")
    val isEligible: Boolean,
    @Expose
    @SerializedName("validated")
    val validated: Boolean,
    @Expose
    @SerializedName("modalityType")
    val modalityType: ModalityType
)
