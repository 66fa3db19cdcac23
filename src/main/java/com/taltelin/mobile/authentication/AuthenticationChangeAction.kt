package com.taltelin.mobile.authentication

/**
 * The app's follow-up work when the user signs in or out.
 */
interface AuthenticationChangeAction {

    /**
     * Runs after the authentication state changed to [isAuthenticated].
     */
    suspend fun onAuthenticationChanged(isAuthenticated: Boolean)
}
