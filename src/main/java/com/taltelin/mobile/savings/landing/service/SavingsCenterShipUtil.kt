/*
 * Shows a warning dialog in the savings center at most once when the user's active modality is
 * ship. The "already shown" flag lives in the companion object, so every instance shares it and it
 * lasts as long as the process. After one instance shows the dialog, no other instance shows it
 * again until the app restarts.
 */
package com.taltelin.mobile.savings.landing.service

import androidx.fragment.app.FragmentManager
import com.taltelin.mobile.components.ShipAlertDialog
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.UserModalityManager
import com.taltelin.mobile.savings.R
import javax.inject.Inject

/**
 * [SavingsCenterShipUtil] is a util class used for warning the user with a dialog
 * in the savings center if ship modality is selected
 */
class SavingsCenterShipUtil @Inject constructor(
    private val userModalityManager: UserModalityManager,
) {

    /**
     * A null active modality compares unequal to SHIP, so no dialog is shown in that case.
     */
    private val isShipSelected: Boolean
        get() = ModalityType.SHIP == userModalityManager.activeModality?.modalityType

    /**
     * Shows the ship alert dialog once if ship modality is selected
     */
    fun displayDialog(fragmentManager: FragmentManager) {
        // The shared flag is tested first, so the modality lookup is skipped once the dialog has
        // been shown.
        if (!hasShownWarningPrompt && isShipSelected) {
            ShipAlertDialog.build(R.string.savings)
                .show(fragmentManager, "SHIP_ALERT_DIALOG")
            // The flag is set only after show() has been called, so a call made while ship is not
            // selected does not use up the one showing.
            hasShownWarningPrompt = true
        }
    }

    /**
     * Companion object for util class.
     */
    @Suppress("MaxLineLength")
    companion object {
        /**
         * Whether the ship warning dialog has already been shown
         */
        private var hasShownWarningPrompt = false
    }
}
