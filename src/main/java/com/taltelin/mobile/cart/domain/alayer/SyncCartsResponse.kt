/*
 * Outer sync reply; Gson fills data from the JSON "data" key, which may stay null.
 */
package com.taltelin.mobile.cart.domain.alayer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SyncCartsResponse(
    @SerializedName("data") var data: SyncDataResponse? = null
) : Parcelable
