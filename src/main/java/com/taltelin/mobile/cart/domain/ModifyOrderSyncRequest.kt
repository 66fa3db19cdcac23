package com.taltelin.mobile.cart.domain

import com.google.gson.annotations.SerializedName

/**
 * A basket sync that applies to the order being modified ([subOrderId]).
 */
class ModifyOrderSyncRequest(
    cartSyncRequest: CartSyncRequest,
    @SerializedName("subOrderId") val subOrderId: String?
) : CartSyncRequest(cartSyncRequest.itemsToAdd, cartSyncRequest.itemsToModify,
    cartSyncRequest.upcsToDelete)
