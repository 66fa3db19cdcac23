package com.taltelin.mobile.pharmacy.domain.storepharmacy

import android.os.Parcelable
import com.taltelin.mobile.pharmacy.domain.PhoneNumber
import com.taltelin.mobile.store.model.Address
import kotlinx.android.parcel.Parcelize

/**
 * Represent important information about a pharmacy pickup location
 */
@Parcelize
data class PharmacyPickupLocation(
    val facilityId: String,
    val facilityNumber: String,
    val name: String,
    val phone: PhoneNumber,
    val address: Address,
    val onlinePayEnabled: Boolean
) : Parcelable
