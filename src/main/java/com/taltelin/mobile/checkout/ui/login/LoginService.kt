/*
 * Defines login as a request-and-callback contract: a caller connects a ResponseListener, calls
 * login with a username and password, and gets one Boolean-returning callback for each outcome.
 */
package com.taltelin.mobile.checkout.ui.login

/**
 * This service is used for login only
 */
interface LoginService {

    interface ResponseListener {
        fun onLoginLoading(): Boolean
        fun onLoginSuccess(): Boolean
        fun onLoginError(message: String): Boolean
        fun onAccountLockedOut(): Boolean
        fun onLockoutImminent(): Boolean
    }

    fun login(username: String, password: String)
    fun connect(listener: ResponseListener)
    fun disconnect()
}
