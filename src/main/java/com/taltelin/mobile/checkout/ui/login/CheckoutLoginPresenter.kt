/*
 * Runs the checkout sign-in step. On attach it either advances the flow at once, if a sign-in was
 * recorded less than two minutes ago, or fills in the customer's email, connects to the login
 * service and may offer fingerprint sign-in. A typed password or stored fingerprint credentials go
 * to LoginService.login. Results come back through the ResponseListener callbacks, which update
 * the view; on success they record the sign-in time and then either offer fingerprint enrollment
 * or advance the flow.
 */
package com.taltelin.mobile.checkout.ui.login

import android.support.annotation.VisibleForTesting

import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.analytics.events.profile.UserSignInEvent
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper.BootstrapFeature
import com.taltelin.mobile.checkout.domain.Flow
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.context.TaltelinPreferencesManager
import com.taltelin.mobile.customer.profile.model.CustomerProfile
import com.taltelin.mobile.fingerprint.FingerprintSigninManager
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Handles interactions with the [CheckoutLoginActivity] and manages interactions with the services used by the
 * interactor
 */
class CheckoutLoginPresenter @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val banner: TaltelinBanner,
    private val configurationComponent: ConfigurationComponent,
    private val loginService: LoginService,
    private val flow: Flow,
    private val fingerprintSigninManager: FingerprintSigninManager,
    private val profileProvider: CustomerProfileProvider,
    private val preferences: TaltelinPreferencesManager
) : CheckoutLoginContract.Presenter(), LoginService.ResponseListener {

    /**
     * Assigned only in onViewAttached when the recent-sign-in shortcut is not taken, so the login
     * button and enrollment handlers rely on that path having run first.
     */
    private lateinit var profile: CustomerProfile
    /**
     * Reported in UserSignInEvent; true only after a login started from stored fingerprint
     * credentials, and reset on every attach that reaches the sign-in form.
     */
    private var usedFingerPrintForAuth = false
    @VisibleForTesting
    internal val lastSignInPrefKey = "last_checkout_login"
    /**
     * Two minutes, which is 120000 ms.
     */
    private val loginSessionLengthMillis = TimeUnit.MINUTES.toMillis(2)

    private fun isFingerprintEnabled(): Boolean = configurationComponent.isBootstrapFeatureEnabled(
            BootstrapFeature.FINGERPRINT_SIGN_IN)

    override fun onViewAttached() {

        // With the default of 0 the sum is 120000, far below the current time, so the form is
        // shown; a sign-in saved at time t skips the form until t + 120000.
        if (preferences.getLong(lastSignInPrefKey, 0L) + loginSessionLengthMillis > System.currentTimeMillis()) {
            flow.nextStep()
            return
        }

        profile = profileProvider.getCustomerProfile()
        viewOrThrow.populateEmailField(profile.emailAddress)
        // Sets the button from any password already in the field, before the user types.
        updateButtonOnValidPassword(viewOrThrow.getEnteredPassword())
        // With LoginWebService, connecting also replays any status that no attached view consumed
        // earlier.
        loginService.connect(this)
        usedFingerPrintForAuth = false
        checkFingerprint()
    }

    private fun updateButtonOnValidPassword(textToValidate: CharSequence) {
        // updating positive button status to use the password not empty criteria
        viewOrThrow.toggleLoginButton(textToValidate.isNotEmpty())
    }

    private fun checkFingerprint() {
        if (isFingerprintEnabled() && fingerprintSigninManager.shouldTryToAuthenticate()) {
            viewOrThrow.showFingerprintAuth()
        }
    }

    override fun onViewDetached() {
        loginService.disconnect()
    }

    public override fun onPasswordTextChanged() {
        updateButtonOnValidPassword(viewOrThrow.getEnteredPassword())
    }

    public override fun onLoginButtonClick() {
        with(viewOrThrow) {
            hideSoftKeyboard()
            // Signs in with the profile's email, not with a value read back from the field.
            loginService.login(profile.emailAddress,
                    getEnteredPassword().toString())
        }
    }

    public override fun onForgotPasswordLinkClick() {
        StartNavigateEvent(
                taltelinContext,
                "forgot password",
                "checkout step 3",
                "app:checkout:clicklist:signin").post()

        val forgotPasswordUrl = "${"https://www." + banner.bannerUrl}/forgotPassword/?cid=mobile_forgotPassword"
        viewOrThrow.directToForgotPasswordPage(forgotPasswordUrl)
    }

    public override fun onAccountLockoutAcknowledged() {
        viewOrThrow.navigateToMainLogin()
    }

    public override fun handleSessionTimeout(sessionHasTimedOut: Boolean) {
        when {
            sessionHasTimedOut -> viewOrThrow.showSessionTimeoutMessage()
            else -> viewOrThrow.hideSessionTimeoutMessage()
        }
    }

    override fun onFingerprintEnrollmentSucceeded() {
        // Runs after a successful login; the password field is not cleared on success, so it still
        // holds the password that just worked.
        val fingerprintCredentials = BasicAuthCredentials(
                profile.emailAddress,
                viewOrThrow.getEnteredPassword().toString())

        fingerprintSigninManager.storeBasicAuthCredentials(fingerprintCredentials)
        flow.nextStep()
    }

    override fun onFingerprintEnrollmentDismissed() {
        // Turns fingerprint sign-in off for the user, and then advances the flow anyway.
        FingerprintSigninManager.setFingerprintEnabledByUser(taltelinContext, false)
        flow.nextStep()
    }

    override fun onFingerprintSucceeded() {
        // Verify that we have credentials stored
        fingerprintSigninManager.credentials.run {
            // Fingerprint success alone does not sign in; stored credentials must exist so they
            // can be sent through the normal login call.
            if (isPresent) {
                usedFingerPrintForAuth = true
                loginService.login(get().username, get().password)
            } else {
                // Clear the stored fingerprint credentials
                FingerprintSigninManager.clearBasicAuthCredentials(taltelinContext)

                // Clears the stored credentials before showing the error, so a broken entry is not
                // tried again.
                viewOrThrow.showFingerprintError()
            }
        }
    }

    /**
     * False when no view is attached, which lets the service keep the status for a later connect.
     */
    override fun onLoginLoading(): Boolean =
        view?.run {
            showLoginProgress(R.string.login_progress_text, banner.displayText)
        } != null

    override fun onLoginSuccess(): Boolean =
        view?.run {
            hideLoginProgress()
            UserSignInEvent(taltelinContext, usedFingerPrintForAuth, fingerprintSigninManager.hasFingerprintScanner(),
                    "checkout").post()

            // Recording the time here is what enables the two-minute skip in onViewAttached.
            preferences.setLong(lastSignInPrefKey,System.currentTimeMillis())

            // Enrollment is offered only when the feature flag and the manager both allow it;
            // otherwise checkout continues directly.
            if (isFingerprintEnabled() && fingerprintSigninManager.shouldTryToEnroll()) {
                showEnrollmentForFingerprint()
            } else {
                flow.nextStep()
            }
        } != null

    override fun onLoginError(message: String): Boolean =
        view?.run {
            // The entered password is cleared on every failure path, so the user must type it
            // again.
            resetPasswordField()
            showLoginError(message)
            hideLoginProgress()
        } != null

    override fun onAccountLockedOut(): Boolean =
        view?.run {
            resetPasswordField()
            hideLoginProgress()
            showAccountLockedOutDialog()
        } != null

    override fun onLockoutImminent(): Boolean =
        view?.run {
            resetPasswordField()
            hideLoginProgress()
            showLockoutWarningDialog()
        } != null
}
