/*
 * Gson maps the JSON "carts" key onto this single, nullable cart property.
 */
package com.taltelin.mobile.cart.domain.alayer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SyncDataResponse(
    @SerializedName("carts") var cart: Cart? = null
) : Parcelable
