package com.taltelin.mobile.modality.room

import com.taltelin.mobile.modality.domain.Modality
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The modalities of the last trusted modality answer, for the app's process.
 */
@Singleton
class ModalityRepository @Inject constructor() {

    private val modalities = mutableListOf<Modality>()

    /**
     * Replaces every stored modality with [newModalities].
     */
    @Synchronized
    fun deleteAndInsertAll(newModalities: List<Modality>) {
        modalities.clear()
        modalities.addAll(newModalities)
    }
}
