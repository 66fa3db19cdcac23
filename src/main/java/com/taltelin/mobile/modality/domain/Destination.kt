package com.taltelin.mobile.modality.domain

import android.os.Parcelable
import com.taltelin.mobile.addressdomain.Location
import kotlinx.android.parcel.Parcelize

/**
 * Where a modality fulfils: a store's location id (in store, pickup) or an address and its map
 * point (delivery, ship).
 */
@Parcelize
data class Destination(
    val locationId: String? = null,
    val address: Address? = null,
    val location: Location? = null
) : Parcelable
