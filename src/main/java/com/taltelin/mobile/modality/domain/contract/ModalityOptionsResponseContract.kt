package com.taltelin.mobile.modality.domain.contract

import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.modality.domain.StoreDetails

/**
 * The modality options for a place, by type: in-store and pickup at the nearby stores (nearest
 * first), and delivery and ship to the place itself.
 */
data class ModalityOptionsResponseContract(
    @SerializedName("storeDetails") var storeDetailsContract: List<StoreDetails>?,
    @SerializedName("inStore") var inStoreModalities: List<ModalitiesContract>?,
    @SerializedName("pickup") var pickupModalities: List<ModalitiesContract>?,
    @SerializedName("delivery") var deliveryModality: ModalitiesContract?,
    @SerializedName("ship") var shipModality: ModalitiesContract?
)
