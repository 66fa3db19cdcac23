/*
 * Parcelable aisle position that Gson maps from aisleNo, aisleDesc, side and bayInAisle, with
 * helpers to check, parse and format it.
 */
package com.taltelin.mobile.commons.domains

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductLocation(
    @Expose @SerializedName("aisleNo") val aisleNumber: String?,
    @Expose @SerializedName("aisleDesc") val aisleDescription: String?,
    @Expose @SerializedName("side") val side: String?,
    @Expose @SerializedName("bayInAisle") val bayInAisle: String?
) : Parcelable {
    /**
     * The aisle description is not required.
     */
    fun isLocationValid(): Boolean {
        return !aisleNumber.isNullOrBlank() && !side.isNullOrBlank() && !bayInAisle.isNullOrBlank()
    }

    /**
     * Non-numeric aisle text gives null instead of throwing.
     */
    fun getValidAisleNumber(): Int? {
        return try {
            aisleNumber?.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * For example, aisle 12, side L and bay 3 give "12-L-3".
     */
    fun aisleSideBayFormat(): String {
        return "$aisleNumber-$side-$bayInAisle"
    }
}
