/*
 * Gson wrapper that maps the feesAndAdjustments JSON array onto feeAdjustments.
 */
package com.taltelin.mobile.checkout.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeesJsonWrapper (
    @Expose @SerializedName("feesAndAdjustments")
    val feeAdjustments: ArrayList<FeeAdjustment>? = null
)
