/*
 * Runs the pay sign-in screen, where the user logs in either with the typed password or with
 * credentials stored for fingerprint sign-in. onViewAttached must run first: it loads the customer
 * profile, prefills the email, connects this presenter as the login service's listener and may
 * offer fingerprint auth. The service reports each result through the listener callbacks below. A
 * successful login leads to fingerprint enrollment or straight to PIN setup. A flag shared between
 * onFingerprintSucceeded, onLoginSuccess and onLoginError records whether the current attempt came
 * from a fingerprint.
 */
package com.taltelin.mobile.krogerpay.ui.login

import com.taltelin.mobile.R
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper
import com.taltelin.mobile.checkout.payment.CustomerProfileProvider
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper
import com.taltelin.mobile.checkout.ui.login.CheckoutLoginContract
import com.taltelin.mobile.checkout.ui.login.LoginService
import com.taltelin.mobile.checkout.ui.login.LoginWebService
import com.taltelin.mobile.configuration.ConfigurationComponent
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.context.TaltelinContext
import com.taltelin.mobile.customer.profile.model.CustomerProfile
import com.taltelin.mobile.fingerprint.FingerprintSigninManager
import com.taltelin.mobile.krogerpay.TaltelinPayUser
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials
import javax.inject.Inject

class TaltelinPayLoginPresenter @Inject constructor(
    private val taltelinContext: TaltelinContext,
    private val loginWebService: LoginWebService,
    private val configurationComponent: ConfigurationComponent,
    private val banner: TaltelinBanner,
    private val fingerprintSignInManager: FingerprintSigninManager,
    private val profileProvider: CustomerProfileProvider,
    private val taltelinPayUser: TaltelinPayUser,
    private val paymentAnalyticsWrapper: PaymentAnalyticsWrapper
) : CheckoutLoginContract.Presenter(), LoginService.ResponseListener {
    /**
     * Assigned only in onViewAttached, so calling onLoginButtonClick or
     * onFingerprintEnrollmentSucceeded before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var profile: CustomerProfile
    /**
     * Set only when a fingerprint login starts, reported in the sign-in analytic, and cleared on
     * login error so a later password attempt is not counted as a fingerprint login.
     */
    private var usedFingerPrintForAuth = false

    private fun isFingerprintEnabled(): Boolean {
        return configurationComponent.isBootstrapFeatureEnabled(BootstrapFeatureWrapper.BootstrapFeature.FINGERPRINT_SIGN_IN)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        profile = profileProvider.getCustomerProfile()

        view?.populateEmailField(profile.emailAddress)
        updateButtonOnValidPassword(viewOrThrow.getEnteredPassword())

        loginWebService.connect(this)
        checkFingerprint()
    }

    private fun updateButtonOnValidPassword(textToValidate: CharSequence) {
        view?.toggleLoginButton(textToValidate.isNotEmpty())
    }

    private fun checkFingerprint() {
        // Both the bootstrap feature flag and the manager must agree before the fingerprint prompt
        // is shown.
        if (isFingerprintEnabled() && fingerprintSignInManager.shouldTryToAuthenticate()) {
            view?.showFingerprintAuth()
        }
    }

    override fun onViewDetached() {
        loginWebService.disconnect()
    }

    public override fun onPasswordTextChanged() {
        updateButtonOnValidPassword(viewOrThrow.getEnteredPassword())
    }

    public override fun onLoginButtonClick() {
        view?.hideSoftKeyboard()
        loginWebService.login(profile.emailAddress, view?.getEnteredPassword().toString())
    }

    public override fun onForgotPasswordLinkClick() {
        StartNavigateEvent(taltelinContext, "forgot password", "taltelin pay", "app:krogerpay:signin").post()

        val forgotPasswordUrl = "https://www.${banner.bannerUrl}/forgotPassword/?cid=mobile_forgotPassword"
        view?.directToForgotPasswordPage(forgotPasswordUrl)
    }

    public override fun onAccountLockoutAcknowledged() {
        view?.navigateToMainLogin()
    }

    public override fun handleSessionTimeout(sessionHasTimedOut: Boolean) {
        if (sessionHasTimedOut) {
            view?.showSessionTimeoutMessage()
        } else {
            view?.hideSessionTimeoutMessage()
        }
    }

    override fun onFingerprintEnrollmentSucceeded() {
        // Pairs the profile email with the password still in the field; these are the credentials
        // onFingerprintSucceeded reads back on later sign-ins.
        val credentials = BasicAuthCredentials(profile.emailAddress, viewOrThrow.getEnteredPassword().toString())
        fingerprintSignInManager.storeBasicAuthCredentials(credentials)
        view?.navigateToTaltelinPayPinSetup()
    }

    override fun onFingerprintEnrollmentDismissed() {
        // Declining turns fingerprint sign-in off for the user, yet the flow still moves on to PIN
        // setup as it does after a successful enrollment.
        FingerprintSigninManager.setFingerprintEnabledByUser(taltelinContext, false)
        view?.navigateToTaltelinPayPinSetup()
    }

    override fun onFingerprintSucceeded() {
        val credentials = fingerprintSignInManager.credentials

        // With no stored credentials no login is attempted; the stale state is cleared and an
        // error shown instead.
        if (credentials.isPresent) {
            usedFingerPrintForAuth = true
            loginWebService.login(credentials.get().username, credentials.get().password)
        } else {
            FingerprintSigninManager.clearBasicAuthCredentials(taltelinContext)
            viewOrThrow.showFingerprintError()
        }
    }

    override fun onLoginLoading(): Boolean {
        // Each listener callback returns true only when a view was attached to handle the result,
        // because let yields Unit, which is non-null; it returns false after detach.
        return view?.let {
            it.showLoginProgress(R.string.login_progress_text, banner.displayText)
        } != null
    }

    override fun onLoginSuccess(): Boolean {
        return view?.let {
            it.hideLoginProgress()

            paymentAnalyticsWrapper.sendAnalyticForUserSignIn(
                usedFingerPrintForAuth,
                fingerprintSignInManager.hasFingerprintScanner(),
                if(taltelinPayUser.isNewUser) "taltelin pay" else "taltelin pay settings"
            )

            // New users and returning users both reach PIN setup, but they may be offered
            // fingerprint enrollment first.
            if (isFingerprintEnabled() && fingerprintSignInManager.shouldTryToEnroll()) {
                it.showEnrollmentForFingerprint()
            } else {
                view?.navigateToTaltelinPayPinSetup()
            }
        } != null
    }

    override fun onLoginError(message: String): Boolean {
        return view?.let {
            it.resetPasswordField()
            it.showLoginError(message)
            it.hideLoginProgress()
            usedFingerPrintForAuth = false
            // Re-offers the fingerprint prompt so the user can retry after a failed attempt.
            checkFingerprint()
        } != null
    }

    override fun onAccountLockedOut(): Boolean {
        return view?.let {
            it.resetPasswordField()
            it.hideLoginProgress()
            // The dialog's acknowledgement reaches onAccountLockoutAcknowledged, which sends the
            // user back to the main login.
            it.showAccountLockedOutDialog()
        } != null
    }

    override fun onLockoutImminent(): Boolean {
        return view?.let {
            it.resetPasswordField()
            it.hideLoginProgress()
            it.showLockoutWarningDialog()
        } != null
    }
}
