package com.taltelin.mobile.modality.domain.contract

import com.google.gson.annotations.SerializedName
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.domain.Destination
import com.taltelin.mobile.modality.domain.StoreDetails

/**
 * One modality entry of the A-layer's modality preferences and options JSON.
 */
data class ModalitiesContract(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val modalityType: ModalityType,
    @SerializedName("destination") val destination: Destination,
    @SerializedName("isActive") val isActive: Boolean = false,
    @SerializedName("isTrustedSource") val isTrustedSource: Boolean = false,
    @SerializedName("isCartEnabled") val isCartEnabled: Boolean = false,
    @SerializedName("storeDetails") val storeDetails: StoreDetails? = null,
    @SerializedName("customerDisplayString") val customerDisplayString: String? = null,
    @SerializedName("distance") val distance: Double = 0.0
)
