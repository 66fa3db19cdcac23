package com.taltelin.mobile.cart.domain.alayer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The carts endpoint's answer: {"data": {"carts": [cart]}}.
 */
@Parcelize
data class FetchCartsResponse(
    @SerializedName("data") var data: FetchCartsData? = null
) : Parcelable

@Parcelize
data class FetchCartsData(
    @SerializedName("carts") var carts: List<Cart>? = null
) : Parcelable
