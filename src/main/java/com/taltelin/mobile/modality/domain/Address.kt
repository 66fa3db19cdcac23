package com.taltelin.mobile.modality.domain

import android.os.Parcelable
import com.taltelin.mobile.addressdomain.AddressContract
import kotlinx.android.parcel.Parcelize

/**
 * An address in the A-layer's modality JSON. [proPlus] asks the service to validate the address
 * for delivery and ship.
 */
@Parcelize
data class Address(
    val addressLines: List<String?>? = null,
    val cityTown: String? = null,
    val county: String? = null,
    val postalCode: String? = null,
    val stateProvince: String? = null,
    val proPlus: Boolean? = null,
    val countryCode: String? = null
) : Parcelable {
    /** The first non-empty address line (the street), or null. */
    val firstAddressLine: String?
        get() = addressLines?.firstOrNull { !it.isNullOrEmpty() }

    /** The same address in the A-layer's request shape; missing text becomes empty. */
    fun toAddressContract(): AddressContract = AddressContract(
        addressLines.orEmpty(), cityTown ?: "", postalCode ?: "", stateProvince ?: "",
        countryCode, county, proPlus
    )
}
