package com.taltelin.mobile.cart.domain

import com.google.gson.annotations.SerializedName

/**
 * One item of a [CartSyncRequest]: its UPC, substitution choice, quantity, instructions and the
 * basket's name for its fulfillment.
 */
data class SyncItem(
    @SerializedName("upc") val upc: String?,
    @SerializedName("allowSubstitutes") val allowSubstitutes: Boolean,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("specialInstructions") val specialInstructions: String?,
    @SerializedName("fulfillmentType") val fulfillmentType: String?
)
