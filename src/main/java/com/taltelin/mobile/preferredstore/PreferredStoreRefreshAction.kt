package com.taltelin.mobile.preferredstore

import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.modality.ModalityChangedAction
import com.taltelin.mobile.modality.domain.Modality
import javax.inject.Inject

/**
 * Refreshes the preferred store from the store locator when the active modality changes, so the
 * modality's store that stands for it (until the user has one) carries its phone, hours and
 * departments.
 */
class PreferredStoreRefreshAction @Inject constructor(
    private val taltelinContext: TaltelinContext
) : ModalityChangedAction {

    override fun onModalityChanged(modality: Modality) {
        taltelinContext.getComponent(UserStoreManagerComponent::class.java).refreshPreferredStore()
    }
}
