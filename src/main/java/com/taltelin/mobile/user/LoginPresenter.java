/*
 * Drives the login screen as the presenter between the view and a LoginService. Attaching the view
 * connects this presenter as the service's response listener, clears the fingerprint flag and may
 * show a fingerprint prompt; detaching disconnects. Sign-in goes through the service when the
 * OAuth bootstrap feature is on, and otherwise the view does a basic-auth sign-in itself. The
 * service answers through the loading, success, error and lockout callbacks. After success, the
 * flow checks fingerprint enrollment and then either fetches the customer profile or reports
 * basic-auth enrollment done.
 */
package com.taltelin.mobile.user;

import android.support.annotation.NonNull;

import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.checkout.ui.login.LoginService;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.app.Optional;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Root presenter for the Login Mvp flow.
 * <p>
 * <strong>Triggers:</strong>
 * The following methods trigger initiation and completion of tasks on {@link LoginService} to
 * authenticate the user and fetch all the related login information.
 * <ol>
 * <li>{@code LoginPresenter#onViewAttached()}
 * <li>{@code LoginPresenter#onViewDetached()}
 * </ol>
 * <p>
 * <strong>Callbacks:</strong>
 * <ol>
 * <li>{@code LoginPresenter#onLoginLoading()}
 * <li>{@code LoginPresenter#onLoginSuccess()}
 * <li>{@code LoginPresenter#onLoginError(String)}
 * </ol>
 * </p>
 */
public class LoginPresenter extends LoginContract.Presenter implements
        LoginService.ResponseListener {

    /**
     * Reset on every view attach and set only when a fingerprint sign-in finds stored credentials;
     * read when login analytics fire.
     */
    private boolean usedFingerPrintForAuth;
    private final TaltelinContext mTaltelinContext;
    private final LoginService loginService;
    private final FingerprintSigninManager fingerprintSigninManager;

    @Inject
    public LoginPresenter(
            TaltelinContext taltelinContext,
            LoginService loginService,
            FingerprintSigninManager fingerprintSigninManager) {
        this.mTaltelinContext = taltelinContext;
        this.loginService = loginService;
        this.fingerprintSigninManager = fingerprintSigninManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewAttached() {
        // Connecting comes before the fingerprint check, so the service is connected before any
        // login that the fingerprint prompt can start.
        loginService.connect(this);
        usedFingerPrintForAuth = false;
        checkFingerprint();
    }

    private void checkFingerprint() {
        if (isFingerprintEnabled() && fingerprintSigninManager.shouldTryToAuthenticate()) {
            getViewOrThrow().showFingerprintAuth();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewDetached() {
        loginService.disconnect();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    void onEmailOrPasswordTextChanged() {
        if (!getViewOrThrow().getEnteredUsername().isEmpty()) {
            updateButtonOnValidUserCredentials(getViewOrThrow().getEnteredPassword());
        } else {
            updateButtonOnValidUserCredentials("");
        }
    }

    private void updateButtonOnValidUserCredentials(@NonNull final CharSequence password) {
        getViewOrThrow().toggleLoginButton(!StringUtils.isEmpty(password));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    void onLoginButtonClick() {
        getViewOrThrow().hideSoftKeyboard();
        // The OAuth flag is read on each click. When it is off, the view performs the basic-auth
        // sign-in and this presenter does not call the service.
        if (isOAuthEnabled()) {
            loginService.login(getViewOrThrow().getEnteredUsername(), getViewOrThrow().getEnteredPassword().toString());
        } else {
            getViewOrThrow().basicAuthLogin();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    void onForgotPasswordLinkClick() {
        final StartNavigateEvent startNavigateEvent = new StartNavigateEvent(
                mTaltelinContext, "forgot password", "signin", "app:signin");
        // tracking event
        startNavigateEvent.post();

        // The forgot-password address is built from the current banner's URL with a fixed path and
        // campaign query, after the tracking event has been posted.
        final String address =
                "https://www." + mTaltelinContext.getBanner().getBannerUrl() + "/forgotPassword/?cid="
                        + "mobile_forgotPassword";

        getViewOrThrow().directToForgotPasswordPage(address);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    void onAccountLockoutAcknowledged() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onLoginLoading() {
        final boolean didSuccessfullyLoginLoading;
        // Touches the view only when one is attached and returns false otherwise; every service
        // callback below follows the same guard.
        if (getView() != null) {
            getViewOrThrow().showLoginProgress(getProgressMessage());
            didSuccessfullyLoginLoading = true;
        } else {
            didSuccessfullyLoginLoading = false;
        }
        return didSuccessfullyLoginLoading;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onLoginSuccess() {
        final boolean didSuccessfullyLogIn;
        if (getView() != null) {
            getViewOrThrow().hideLoginProgress();

            // Fire the analytics
            loginAnalytics();

            // false marks this as the OAuth path, so when no enrollment prompt is shown the
            // customer profile is fetched instead of basic-auth completion being reported.
            checkFingerprintEnrollment(false);
            didSuccessfullyLogIn = true;
        } else {
            didSuccessfullyLogIn = false;
        }

        return didSuccessfullyLogIn;
    }

    /**
     * Fires the login analytics events.
     */
    @Override
    void loginAnalytics() {
        getViewOrThrow().fireLoginAnalytics(usedFingerPrintForAuth, fingerprintSigninManager.hasFingerprintScanner());
    }

    private void getCustomerProfile() {
        getViewOrThrow().callUserProfileWithBasicAuth();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onLoginError(@NonNull final String errorMessage) {
        final boolean didSuccessfullyLoginError;
        if (getView() != null) {
            // The password field is cleared before the error is shown, so a retry starts from an
            // empty password.
            getViewOrThrow().resetPasswordField();
            getViewOrThrow().hideLoginProgress();
            getViewOrThrow().showLoginError(errorMessage);
            didSuccessfullyLoginError = true;
        } else {
            didSuccessfullyLoginError = false;
        }

        return didSuccessfullyLoginError;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onAccountLockedOut() {
        final boolean didSuccessfullyAccountLockedOut;
        if (getView() != null) {
            getViewOrThrow().resetPasswordField();
            getViewOrThrow().hideLoginProgress();
            getViewOrThrow().showAccountLockedOutDialog();
            didSuccessfullyAccountLockedOut = true;
        } else {
            didSuccessfullyAccountLockedOut = false;
        }

        return didSuccessfullyAccountLockedOut;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onLockoutImminent() {
        final boolean didSuccessfullyLockoutImminent;
        if (getView() != null) {
            getViewOrThrow().resetPasswordField();
            getViewOrThrow().hideLoginProgress();
            getViewOrThrow().showLockoutWarningDialog();
            didSuccessfullyLockoutImminent = true;
        } else {
            didSuccessfullyLockoutImminent = false;
        }

        return didSuccessfullyLockoutImminent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getProgressMessage() {
        return mTaltelinContext.getApplicationContext()
                .getString(R.string.login_progress_text, mTaltelinContext.getBanner().getDisplayText());
    }


    @Override
    void onFingerprintSucceeded() {
        // When no credentials are stored, any leftover fingerprint credentials are cleared and an
        // error is shown. When credentials are found, the flag is set before login so the success
        // analytics report a fingerprint sign-in.
        final Optional<BasicAuthCredentials> credentials = fingerprintSigninManager.getCredentials();
        if (credentials.isPresent()) {
            usedFingerPrintForAuth = true;
            if (isOAuthEnabled()) {
                loginService.login(credentials.get().getUsername(), credentials.get().getPassword());
            } else {
                getViewOrThrow().basicAuthFingerprintLogin(credentials.get().getUsername(), credentials.get().getPassword());
            }
        } else {
            FingerprintSigninManager.clearBasicAuthCredentials(mTaltelinContext);
            getViewOrThrow().showFingerPrintError();
        }
    }

    @Override
    void onFingerprintEnrollmentSucceeded() {
        // Enrollment stores the username and password currently in the fields, so those are the
        // credentials a later fingerprint sign-in will use.
        final BasicAuthCredentials credentials = new BasicAuthCredentials(getViewOrThrow().getEnteredUsername(),
                getViewOrThrow().getEnteredPassword().toString()
        );

        fingerprintSigninManager.storeBasicAuthCredentials(credentials);

        if (isOAuthEnabled()) {
            getCustomerProfile();
        } else {
            getViewOrThrow().basicAuthFingerprintEnrollmentDone();
        }
    }

    @Override
    void onFingerprintEnrollmentDismissed() {
        // Dismissing enrollment turns fingerprint sign-in off for the user, but the login flow
        // still finishes along the same two branches as a successful enrollment.
        FingerprintSigninManager.setFingerprintEnabledByUser(mTaltelinContext, false);

        if (isOAuthEnabled()) {
            getCustomerProfile();
        } else {
            getViewOrThrow().basicAuthFingerprintEnrollmentDone();
        }
    }

    @Override
    public void basicAuthFingerPrintEnrollment() {
        checkFingerprintEnrollment(true);
    }

    private void checkFingerprintEnrollment(boolean fromBasicAuth) {
        // The user check runs first, so stored credentials belonging to a different username are
        // cleared before shouldTryToEnroll is asked.
        checkFingerprintUser();
        // There are three outcomes. With the feature on and enrollment wanted, the prompt is
        // shown. Otherwise a basic-auth caller is told enrollment is done, and an OAuth caller
        // goes on to fetch the customer profile.
        if (isFingerprintEnabled() && fingerprintSigninManager.shouldTryToEnroll()) {
            getViewOrThrow().showEnrollmentForFingerprint();
        } else if (fromBasicAuth) {
            getViewOrThrow().basicAuthFingerprintEnrollmentDone();
        } else {
            getCustomerProfile();
        }
    }

    private void checkFingerprintUser() {
        if (isFingerprintEnabled()) {
            final String enteredUsername = getViewOrThrow().getEnteredUsername();
            // An empty entered username never clears credentials, since there is nothing to
            // compare against.
            if (!StringUtils.isEmpty(enteredUsername) && !fingerprintSigninManager.isEnrolledUserTheSame(enteredUsername)) {
                FingerprintSigninManager.clearBasicAuthCredentials(mTaltelinContext);
            }
        }
    }

    /**
     * Both flags are queried from the bootstrap configuration on every call rather than stored, so
     * each branch sees the value current at that moment.
     */
    private boolean isOAuthEnabled() {
        return ConfigurationClient.isBootstrapFeatureEnabled(mTaltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.OAUTH_ENABLED);
    }

    private boolean isFingerprintEnabled() {
        return ConfigurationClient.isBootstrapFeatureEnabled(mTaltelinContext,
                BootstrapFeatureWrapper.BootstrapFeature.FINGERPRINT_SIGN_IN);
    }
}
