/*
 * Pairs a day label with its opening-hours text, both kept as the raw strings Gson reads and made
 * Parcelable.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HoursItem(
  @Expose @SerializedName("OpenHours") val openHours: String,
  @Expose @SerializedName("Day") val day: String) : Parcelable
