/*
 * Describes one store department as parsed by Gson: the @SerializedName keys, mostly capitalized,
 * map onto Kotlin properties. The object can be passed between Android components as a Parcelable.
 * Hours is the only nullable property, so callers must handle a missing hours list.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so any new field must be
 * a constructor val of a parcelable-supported type.
 */
@Parcelize
data class StoreDepartmentsItem(
    @Expose
    @SerializedName("onlineOrderingEnabled")
    val onlineOrderingEnabled: Boolean,
    @Expose
    @SerializedName("OpenText")
    val openText: String,
    @Expose
    @SerializedName("onlinePaymentsEnabled")
    val onlinePaymentsEnabled: Boolean,
    @Expose
    @SerializedName("Hours")
    val hours: List<HoursItem>?,
    @Expose
    @SerializedName("PhoneNumber")
    val phoneNumber: String,
    @Expose
    @SerializedName("Code")
    val code: String,
    @Expose
    @SerializedName("OpenStatus")
    val openStatus: String,
    @Expose
    @SerializedName("Name")
    val name: String
) : Parcelable
