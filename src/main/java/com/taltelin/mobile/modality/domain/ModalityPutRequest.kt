package com.taltelin.mobile.modality.domain

import com.taltelin.mobile.modality.ModalityType

/**
 * The older body of setActiveModality: the new active type and its location id.
 */
data class ModalityPutRequest(
    val modalityType: ModalityType,
    val locationId: String?
)
