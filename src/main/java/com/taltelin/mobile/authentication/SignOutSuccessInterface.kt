package com.taltelin.mobile.authentication

/**
 * Told when a sign-out asked for from the sign-out dialog has finished.
 */
interface SignOutSuccessInterface {

    fun signOutSuccessful()
}
