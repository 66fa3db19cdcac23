package com.taltelin.mobile.error

import com.google.gson.annotations.SerializedName

/**
 * The error body of the A-layer (mobileatlas) services: {"errors": {"code": .., "reason": ..}}.
 */
data class ALayerErrorResponse(
    @SerializedName("errors") val errors: ALayerError? = null
)

data class ALayerError(
    @SerializedName("code") val code: String? = null,
    @SerializedName("reason") val reason: String? = null
)
