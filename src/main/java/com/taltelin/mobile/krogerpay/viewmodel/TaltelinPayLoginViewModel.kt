/*
 * Drives the pay sign-in screen: the password the user types is checked against the OAuth service
 * for the email of the active customer profile, and the outcome is published through three
 * LiveData streams. One stream tracks login progress, one tracks screen navigation, and one
 * carries the enrollment step that follows email verification. A login emits Verifying, then
 * either LoginSuccess followed by UserAuthenticated, or LoginFailed carrying the token result.
 * Every update goes through postValue wrapped in Event, so these methods can run on IO threads as
 * well as the main thread.
 */
package com.taltelin.mobile.krogerpay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.keyvalueitems.ComponentName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.pages.AnalyticsPageName
import com.taltelin.mobile.analyticsscenarios.usageanalytics.analyticitems.values.AnalyticsObject
import com.taltelin.mobile.checkout.payment.PaymentAnalyticsWrapper
import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.customer.profile.model.ExpandedCustomerProfileEntity
import com.taltelin.mobile.customer.profile.repo.CustomerProfileRepository
import com.taltelin.mobile.home.logout.SignOutManager
import com.taltelin.mobile.krogerpay.TaltelinPayUser
import com.taltelin.mobile.krogerpay.data.TaltelinPayEnrollmentStateCheck
import com.taltelin.mobile.oauth.service.OAuthServiceManager
import com.taltelin.mobile.util.Event
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model for Taltelin Pay Login
 */
class TaltelinPayLoginViewModel @Inject constructor(
    private val customerProfileRepository: CustomerProfileRepository,
    private val oAuthServiceManager: OAuthServiceManager,
    private val banner: TaltelinBanner,
    private val taltelinPayUser: TaltelinPayUser,
    private val paymentAnalyticsWrapper: PaymentAnalyticsWrapper,
    private val signOutManager: SignOutManager
) : ViewModel() {

    /**
     * Read once when the view model is built, so the login button never sees a profile that
     * appears or changes later, unlike email below.
     */
    private val profile: ExpandedCustomerProfileEntity? = customerProfileRepository.getActiveProfile()

    /**
     * Re-reads the active profile on every access and yields an empty string when there is no
     * profile or no address.
     */
    val email: String get() = customerProfileRepository.getActiveProfile()?.emailAddress.orEmpty()

    private val _permissionCheckState = MutableLiveData<Event<TaltelinPayEnrollmentStateCheck>>()
    val permissionCheckState: LiveData<Event<TaltelinPayEnrollmentStateCheck>> = _permissionCheckState

    private val _viewState = MutableLiveData<Event<ViewState>>()
    val viewState: LiveData<Event<ViewState>> = _viewState

    private val _loginState = MutableLiveData<Event<LoginState>>()
    val loginState: LiveData<Event<LoginState>> = _loginState

    private var usedFingerPrintForAuth = false

    /**
     * Sends the page-view analytic for the sign-in page off the main thread.
     */
    fun onActivityCreated() = viewModelScope.launch(Dispatchers.IO) {
        paymentAnalyticsWrapper.sendAnalyticForInitApp(AnalyticsPageName.TaltelinPay.SignIn)
    }

    /**
     * When the cached profile or its email is null, the click does nothing and no state is
     * emitted.
     */
    fun onLoginButtonClick(enteredPassword: String) = viewModelScope.launch {
        profile?.emailAddress?.let { email ->
            login(email, enteredPassword)
        }
    }

    fun onForgotPasswordLinkClick() = viewModelScope.launch {
        paymentAnalyticsWrapper.sendAnalyticForForgetPasswordNavigation()
        updateView(ViewState.ForgetPassword)
    }

    fun onAccountLockoutAcknowledged() {
        updateView(ViewState.SignOut)
    }

    /**
     * A missing profile counts as unverified, so it leads to REQUIRE_VERIFY_PHONE rather than
     * PROCESS_ONBOARD.
     */
    fun onEmailVerificationSuccess() = viewModelScope.launch {
        if (!isMobilePhoneVerified()) {
            updatePermissionState(TaltelinPayEnrollmentStateCheck.REQUIRE_VERIFY_PHONE)
        } else {
            updatePermissionState(TaltelinPayEnrollmentStateCheck.PROCESS_ONBOARD)
        }
    }

    /**
     * Runs on the IO dispatcher, which is why the state updates inside use postValue; Verifying is
     * posted before the network call so the screen can show progress with the banner's display
     * text.
     */
    internal suspend fun login(username: String, password: String) = withContext(Dispatchers.IO) {
        updateLoginState(
            LoginState.Verifying(
                bannerName = banner.displayText
            )
        )

        val result = oAuthServiceManager.getAccessTokenWithCredentials(
            username = username,
            password = password
        )

        // Only InvalidCredentials and Error report a customer-facing error analytic; any other
        // non-success result still posts LoginFailed but sends nothing. A null HTTP status becomes
        // a null response code.
        when (result) {
            is OAuthServiceManager.OAuthTokenResult.Success -> onLoginSuccess()
            is OAuthServiceManager.OAuthTokenResult.InvalidCredentials,
            is OAuthServiceManager.OAuthTokenResult.Error -> {
                paymentAnalyticsWrapper.sendAnalyticsForCustomerFacingError(
                    componentName = ComponentName.TaltelinPay,
                    pageName = AnalyticsPageName.TaltelinPay.SignIn,
                    customerFacingErrorName = result.message,
                    errorCategoryKey = AnalyticsObject.ErrorCategory.SignIn,
                    response = result.endpoint,
                    responseCode = result.httpStatus?.toString()
                )
                updateLoginState(LoginState.LoginFailed(result))
            }
            else -> updateLoginState(LoginState.LoginFailed(result))
        }
    }

    /**
     * Launched in viewModelScope rather than awaited, so login can return before the sign-in
     * analytic and the success states are posted. The component name is TaltelinPay for a new pay
     * user and TaltelinPaySettings otherwise.
     */
    private fun onLoginSuccess() = viewModelScope.launch {
        paymentAnalyticsWrapper.sendAnalyticForUserSignIn(
            usedFingerPrintForAuth,
            false,
            if (taltelinPayUser.isNewUser()) {
                ComponentName.TaltelinPay
            } else {
                ComponentName.TaltelinPaySettings
            }
        )
        // LoginSuccess is posted ahead of UserAuthenticated.
        updateLoginState(LoginState.LoginSuccess)
        updateView(ViewState.UserAuthenticated)
    }

    fun signUserOut() {
        // Runs on whichever thread calls it, since nothing here moves the sign-out onto another
        // dispatcher.
        signOutManager.signOutSynchronously()
    }

    private fun isMobilePhoneVerified(): Boolean {
        return customerProfileRepository.getActiveProfile()?.isMobilePhoneVerified ?: false
    }

    private fun updatePermissionState(result: TaltelinPayEnrollmentStateCheck) =
        _permissionCheckState.postValue(Event(result))

    private fun updateView(view: ViewState) {
        _viewState.postValue(Event(view))
    }

    private fun updateLoginState(newState: LoginState) = _loginState.postValue(Event(newState))

    /**
     * Progress of one login attempt as seen on loginState; LoginFailed keeps the raw token result
     * so the screen can tell failure kinds apart.
     */
    sealed class LoginState {
        class Verifying(val bannerName: String) : LoginState()
        object LoginSuccess : LoginState()
        class LoginFailed(val type: OAuthServiceManager.OAuthTokenResult) : LoginState()
    }

    /**
     * Navigation targets posted on viewState: ForgetPassword comes from the link, SignOut follows
     * an acknowledged lockout, and UserAuthenticated follows a successful login.
     */
    sealed class ViewState {
        object ForgetPassword : ViewState()
        object SignOut : ViewState()
        object UserAuthenticated : ViewState()
    }
}
