package com.taltelin.mobile.modality.domain

import com.taltelin.mobile.modality.ModalityType

/**
 * What observers of the location-and-fulfillment header learn when the stored modality
 * preferences change: the active modality type and its serving store.
 */
data class LAFLiveData(
    val modalityType: ModalityType?,
    val divisionNumber: String?,
    val storeNumber: String?
)
