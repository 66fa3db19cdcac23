/*
 * Holds one day's opening-hours text from the JSON keys Day and OpenHours; its fields match
 * HoursItem's, yet the types are distinct.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PharmacyHoursItem(@Expose @SerializedName("OpenHours") val openHours: String, @Expose @SerializedName("Day") val day: String) : Parcelable
