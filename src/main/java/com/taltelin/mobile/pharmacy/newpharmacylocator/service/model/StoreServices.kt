/*
 * Holds a store's service flags, read by Gson from the "Pharmacy" key and parcelable between
 * Android components.
 */
package com.taltelin.mobile.pharmacy.newpharmacylocator.service.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The false default applies when Kotlin code omits the argument.
 */
@Parcelize
data class StoreServices(
    @Expose
    @SerializedName("Pharmacy")
    val pharmacy: Boolean = false
) : Parcelable
