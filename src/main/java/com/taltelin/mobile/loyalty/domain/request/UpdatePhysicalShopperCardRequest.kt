/*
 * Carries a physical shopper card update (card number, last name and store division) that is sent
 * as JSON and can also be passed through a Bundle.
 */
package com.taltelin.mobile.loyalty.domain.request

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * SerializedName maps the private properties to the JSON keys.
 */
@Parcelize
data class UpdatePhysicalShopperCardRequest(
    @Expose
    @SerializedName("shopperCardNumber")
    private val cardNumber: String,
    @Expose
    @SerializedName("customerLastName")
    private val lastName: String,
    @Expose
    @SerializedName("preferredStoreDivisionNumber")
    private val division: String
) : Parcelable
