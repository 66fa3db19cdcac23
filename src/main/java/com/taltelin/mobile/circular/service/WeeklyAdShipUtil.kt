/*
 * Shows the ship alert dialog for weekly ads at most once, and only while the user's active
 * modality is ship.
 */
package com.taltelin.mobile.circular.service

import androidx.fragment.app.FragmentManager
import com.taltelin.mobile.R
import com.taltelin.mobile.components.ShipAlertDialog
import com.taltelin.mobile.modality.ModalityType
import com.taltelin.mobile.modality.data.UserModalityManager
import javax.inject.Inject

class WeeklyAdShipUtil @Inject constructor(
    private val userModalityManager: UserModalityManager
) {
    companion object {
        /**
         * This flag lives in the companion, so all instances share it for the life of the process.
         */
        private var hasShownDialog = false
    }

    /**
     * If there is no active modality, the comparison is with null and gives false.
     */
    fun isShipSelected(): Boolean = ModalityType.SHIP == userModalityManager.getActiveModality()?.modalityType
    fun displayDialogOnce(fragmentManager: FragmentManager) {
        if (!hasShownDialog && isShipSelected()) {
            ShipAlertDialog.build(R.string.weekly_ads)
                .show(fragmentManager, "SHIP_ALERT_DIALOG")
            // The flag is set only after the dialog is shown, so calls made while ship is not
            // selected do not use up the single showing.
            hasShownDialog = true
        }
    }
}
