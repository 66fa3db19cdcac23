package com.taltelin.mobile.addressbook.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The address validation service's answer: the checked address, whether it was corrected, valid
 * and eligible for the modality it was checked for.
 */
data class AddressValidationData(
    @Expose
    @SerializedName("data")
    val addressValidationData: AddressValidForModality?
)
