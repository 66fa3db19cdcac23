package com.taltelin.mobile.krogerpay.ui.settings

/**
 * Defines methods for managing Taltelin Pay Settings.
 */
interface TaltelinPaySettingsContract {
    /**
     * Presenter contract for Taltelin Pay Settings.
     */
    interface Presenter {
        /**
         * Resets the Pin of the Taltelin Pay user.
         */
        fun resetPin()
    }
}
