package com.taltelin.mobile.checkout.ui.login

import android.content.Context

import com.taltelin.mobile.R
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature
import com.taltelin.mobile.configuration.ConfigurationClient
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.oauth.service.OAuthIntentService
import com.taltelin.mobile.user.service.LoginIntentService
import com.taltelin.mobile.util.app.NetworkUtil

import javax.inject.Inject

/**
 * This service is used for login only
 */
class LoginWebService @Inject constructor(private val taltelinContext: TaltelinContext) : LoginService {

    private var listener: LoginService.ResponseListener? = null
    private var numberOfFails: Int = 0
    private val context: Context = taltelinContext.applicationContext

    private var errorMessage = ""
    private var status: RequestStatus = RequestStatus.NONE

    /**
     * OAuth and legacy login share one failure counter, so fails from either path count toward the
     * warning.
     */
    private val oauthLoginResultsReceiver = object : OAuthIntentService.ResultsReceiver() {
        override fun onSuccess() {
            numberOfFails = 0
            updateStatus(RequestStatus.SUCCESS)
        }

        override fun onError(message: String?) {
            // Only errors increment; success and lockout both reset the counter to 0.
            numberOfFails++
            updateStatus(RequestStatus.FAILED, message)
        }

        override fun onAccountLockout(message: String) {
            numberOfFails = 0
            updateStatus(RequestStatus.LOCKED_OUT, message)
        }
    }
    private val loginResultsReceiver = object : LoginIntentService.ResultsReceiver() {
        override fun onSuccess() {
            numberOfFails = 0
            updateStatus(RequestStatus.SUCCESS)
        }

        override fun onError(message: String?) {
            numberOfFails++
            updateStatus(RequestStatus.FAILED, message ?: "")
        }

        override fun onAccountLockout(message: String) {
            numberOfFails = 0
            updateStatus(RequestStatus.LOCKED_OUT, message)
        }
    }

    /**
     * Used for bootstrap feature flag
     */
    private fun getBootstrapEnabled() = ConfigurationClient.isBootstrapFeatureEnabled(taltelinContext,
            BootstrapFeature.OAUTH_ENABLED)

    /**
     * Receivers are registered for the life of this object, so results arrive even while no
     * listener is connected.
     */
    init {
        oauthLoginResultsReceiver.register(context)
        loginResultsReceiver.register(context)
    }

    /**
     * Connects an event listener that will receive events as login status updates
     */
    override fun connect(listener: LoginService.ResponseListener) {
        // Replays the stored status; with NONE nothing fires and the method returns false.
        this.listener = listener

        // Update the newly connected listener on the last status and message previously updated
        updateStatus(status, errorMessage)
    }

    /**
     * Disconnects the previously connected event listener
     */
    override fun disconnect() {
        listener = null
    }

    /**
     * Attempt to login with the provided email/password
     */
    override fun login(username: String, password: String) {
        // Throws if no listener is connected; returns early when offline after reporting a
        // failure.
        if (!assertStateBeforeLogin()) {
            return
        }

        // Execute login based on whether we have OAUTH enabled or not
        if (getBootstrapEnabled()) {
            context.startService(OAuthIntentService.buildGetTokenIntent(context, username, password))
        } else {
            context.startService(LoginIntentService.buildLoginIntentNoStoreReset(context, username, password))
        }

        // IN_PROGRESS is sent after starting the service; results arrive later through the
        // receivers.
        updateStatus(RequestStatus.IN_PROGRESS)
    }

    /**
     * Performs simple checks on login to ensure they are in a valid state to login
     * @return false if network calls cannot be made
     * @throws IllegalStateException if listener has not been connected
     */
    private fun assertStateBeforeLogin(): Boolean {
        // Check for a validly connected listener
        if (listener == null) {
            throw IllegalStateException("ResponseListener must be connected for login call")
        }

        // Ensure that we can currently make network calls
        if (!NetworkUtil.isConnected(context)) {
            updateStatus(RequestStatus.FAILED, context.getString(R.string.no_active_network))
            return false
        }
        return true
    }

    private fun updateStatus(status: RequestStatus, errorMessage: String? = "") {
        this.status = status
        // A null message is stored as empty, which later selects the generic error text.
        this.errorMessage = errorMessage ?: ""
        listener?.run {
            val consumeStatus: Boolean = when(status) {
                RequestStatus.IN_PROGRESS -> onLoginLoading()
                RequestStatus.SUCCESS -> onLoginSuccess()
                RequestStatus.FAILED -> {
                    // If this was an imminent lockout attempt, then send that status over
                    when(numberOfFails) {
                        // Only exactly the third failure shows the warning; the fourth and later
                        // fall back to the plain error.
                        ATTEMPTS_BEFORE_LOCKOUT_WARNING -> onLockoutImminent()
                        else -> {
                            val hasErrorMessage = this@LoginWebService.errorMessage.isNotEmpty()
                            val error = when (hasErrorMessage) {
                                true -> this@LoginWebService.errorMessage
                                false -> context.getString(R.string.checkout_login_generic_error)
                            }

                            onLoginError(error)
                        }
                    }
                }
                RequestStatus.LOCKED_OUT -> onAccountLockedOut()
                else -> { false }
            }

            // Reset state after update if updated properly
            if (consumeStatus) {
                // Status clears only when a view consumed it; otherwise connect will replay it.
                this@LoginWebService.status = RequestStatus.NONE
            }
        }
    }

    private enum class RequestStatus {
        NONE,
        IN_PROGRESS,
        SUCCESS,
        FAILED,
        LOCKED_OUT
    }

    companion object {
        private const val ATTEMPTS_BEFORE_LOCKOUT_WARNING = 3
    }
}
