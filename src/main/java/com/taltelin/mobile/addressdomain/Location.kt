package com.taltelin.mobile.addressdomain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A point on the map as the A-layer sends it: {"lat": .., "lng": ..}.
 */
@Parcelize
data class Location(
    val lat: Double? = null,
    val lng: Double? = null
) : Parcelable
