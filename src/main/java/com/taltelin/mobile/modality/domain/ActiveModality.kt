package com.taltelin.mobile.modality.domain

import com.taltelin.mobile.modality.ModalityType

/**
 * The modality to make active, as setActiveModality sends it.
 */
data class ActiveModality(
    val type: ModalityType,
    val destination: Destination
)
