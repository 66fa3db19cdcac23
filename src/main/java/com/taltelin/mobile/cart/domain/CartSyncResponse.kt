package com.taltelin.mobile.cart.domain

import com.google.gson.annotations.SerializedName

/**
 * The basket as the basket endpoints answer it: its owner, id, name, e-tag and items.
 */
data class CartSyncResponse(
    @SerializedName("profileId") var profileId: String? = null,
    @SerializedName("basketId") var basketId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("eTag") var eTag: String? = null,
    @SerializedName("items") var cartItemList: List<CartItem>? = null
)
