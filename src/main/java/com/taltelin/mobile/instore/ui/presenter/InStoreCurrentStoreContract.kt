package com.taltelin.mobile.instore.ui.presenter

import com.taltelin.mobile.home.HomeFragment
import com.taltelin.mobile.service.DetachableResultsReceiver
import com.taltelin.mobile.store.model.TaltelinStore

/**
 * Contracts for the InStore from the home screen
 */
interface InStoreCurrentStoreContract {

    /**
     * Callbacks the presenter drives; each location or store outcome maps to exactly one method
     * here.
     */
    interface View {
        /**
         * Method called when the presenter needs the View to provide its current location
         */
        fun getCurrentLocation()

        /**
         * Method called when the location cannot be fetched due to authorization issues
         */
        fun onLocationAuthError()

        /**
         * Method called when the location cannot be fetched due to location being disabled
         */
        fun onLocationDisabledError()

        /**
         * Method called when the store result is successfully fetched
         */
        fun onReceiveStoreResult(taltelinStore: TaltelinStore)

        /**
         * Method called when the store result cannot be fetched
         */
        fun onStoreResultError()

        /**
         * Chosen by showViewsForDisplayMode when the display mode is IN_STORE.
         */
        fun showInStoreMode()

        /**
         * Chosen by showViewsForDisplayMode when the display mode is NORMAL.
         */
        fun showNormalMode()
    }

    interface Presenter {

        fun attachView(view: View)

        fun showViewsForDisplayMode(displayMode: HomeFragment.DisplayMode)

        /**
         * Attempts to find the current taltelin store they are in based on location and changes the shopping context
         */
        fun attemptToFindCurrentTaltelinStore()

        /**
         * Restores the store from the user's current shopping context, if it has one
         */
        fun restoreCurrentStoreIfNeeded(): TaltelinStore?


        fun onReceiveTaltelinStore(taltelinStore: TaltelinStore)

        /**
         * Coordinates arrive as strings and are handed on unparsed; the receiver gets the store
         * lookup result.
         */
        fun onReceiveUserLocation(latitude: String, longitude: String, receiver: DetachableResultsReceiver)

    }
}
