package com.taltelin.mobile.modality.domain.contract

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The body of the modality fees answer, kept as the service sends it.
 */
data class ModalityFeesResponse(
    @SerializedName("data") val data: JsonObject?
)
