package com.taltelin.mobile.instore.utils

import com.taltelin.mobile.modality.domain.Modality
import dagger.Reusable
import javax.inject.Inject

/**
 * Switches the in-store mode on and off. The mode, its session and its flags live in
 * [InStorePreferences]: starting the mode starts a session, stopping it clears the session, and a
 * user's own exit is remembered so that the mode is not entered again by itself.
 */
@Reusable
class InStoreSwitcher @Inject constructor(
    private val inStorePreferences: InStorePreferences
) {

    fun isInStore(): Boolean = inStorePreferences.isInStore

    /**
     * Whether the in-store session has lapsed: ended, or idle past the re-enter minutes.
     */
    fun hasInStoreExpired(): Boolean = !inStorePreferences.isInStoreSessionValid()

    fun hasUserManuallyExited(): Boolean = inStorePreferences.hasUserManuallyExited()

    fun hasMapError(): Boolean = inStorePreferences.hasMapError

    fun hasUserExitedMap(): Boolean = inStorePreferences.hasUserExitedMap()

    /**
     * Whether scan-bag-go is offered at the in-store modality's store.
     */
    fun setSbgAvailable(availability: Pair<Boolean, Modality?>) {
        inStorePreferences.setSbgActive(availability.first)
    }

    fun startInStoreMode() {
        inStorePreferences.setUserManuallyExited(false)
        inStorePreferences.setInStore(true)
    }

    fun stopInStoreMode() {
        inStorePreferences.clearInStoreSessionPrefs()
    }

    /**
     * The user left the mode: it stops, and is not started again by itself until the user starts
     * it.
     */
    fun userExitInStoreMode() {
        stopInStoreMode()
        inStorePreferences.setUserManuallyExited(true)
    }
}
