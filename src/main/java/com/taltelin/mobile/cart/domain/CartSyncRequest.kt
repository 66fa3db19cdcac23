package com.taltelin.mobile.cart.domain

import com.google.gson.annotations.SerializedName

/**
 * The local cart changes sent to the basket sync endpoint: the items added, the items changed and
 * the UPCs removed since the last sync.
 */
open class CartSyncRequest(
    @SerializedName("itemsToAdd") val itemsToAdd: List<SyncItem>,
    @SerializedName("itemsToModify") val itemsToModify: List<SyncItem>,
    @SerializedName("upcsToDelete") val upcsToDelete: List<String>
)
