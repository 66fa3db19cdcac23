/*
 * Holds one named alternative address from JSON, with its coordinates, parcelable for a Bundle.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Coordinates are Strings here, unlike PharmacyStore's Doubles, so callers must parse them.
 */
@Parcelize
data class SimilarAddressesItem(
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("latitude") val latitude: String,
    @Expose @SerializedName("longitude") val longitude: String
) : Parcelable
