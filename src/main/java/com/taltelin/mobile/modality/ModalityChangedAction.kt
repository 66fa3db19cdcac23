package com.taltelin.mobile.modality

import com.taltelin.mobile.modality.domain.Modality

/**
 * Something to do when the active modality changes; the set of them is bound into Dagger with
 * IntoSet and run by LAFServiceManager.
 */
interface ModalityChangedAction {
    fun onModalityChanged(modality: Modality)
}
