/*
 * Sign-in screen that serves as the LoginContract View: clicks, text changes and fingerprint
 * dialog results are forwarded to the injected presenter, and the presenter calls back into the
 * View methods. A sign-in starts CustomerProfileIntentService with one static
 * GetCustomerProfileHandler, whose callbacks act on the fragment last stored in its instance
 * field. The fragment stores itself there in onCreate and onViewCreated, marks the receiver ready
 * only from onResume to onPause, and clears the field on destroy. The hosting context must
 * implement LoginFragmentHost, which gets sign-in success, preferred-store redirects and sign-out
 * when the profile fails.
 */
package com.taltelin.mobile.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.taltelin.fragments.common.AbstractFragmentActivity;
import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.ProgressDialogFragment;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.profile.UserSignInEvent;
import com.taltelin.mobile.analyticsmanager.ErrorMessenger;
import com.taltelin.mobile.analyticsmanager.HttpErrorEvent.ErrorEventConstants;
import com.taltelin.mobile.components.ButterKnifeFragment;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.fingerprint.FingerprintSigninFragment;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.oauth.manager.OAuthTokenManagerImpl;
import com.taltelin.mobile.service.ApplicationServiceHandler;
import com.taltelin.mobile.user.config.DaggerLoginComponent;
import com.taltelin.mobile.user.service.CustomerProfileIntentService;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class LoginFragment extends ButterKnifeFragment implements AlertDialogFragment.AlertDialogClickListener,
    FingerprintSigninFragment.ResultListener, LoginContract.View {
    /**
     * Bundle key for loginInProgress, written in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private static final String STATE_LOGIN_IN_PROGRESS = "STATE_LOGIN_IN_PROGRESS";
    /**
     * Request code for both alert dialogs; onClick never reads it.
     */
    private static final int REQUEST_CODE_ALERT_DIALOG = 0;
    /**
     * Bundle key for noPreferredStore, read back in onCreate so the redirect decision survives
     * recreation.
     */
    private static final String EXTRA_NO_PREFERRED_STORE = "EXTRA_NO_PREFERRED_STORE";

    @BindView(R.id.login_sign_in_button) Button loginButton;
    @BindView(R.id.login_email_field) EditText username;
    @BindView(R.id.login_password_field) TextInputEditText password;

    private LoginFragmentHost host;
    private GetCustomerProfileHandler getCustomerProfileHandler;
    /**
     * Set to true when a profile request starts, and back to false by the handler after each
     * message or by handleCustomerProfileDown.
     */
    private boolean loginInProgress = false;
    /**
     * Set when the service reports that the user has no preferred store;
     * basicAuthFingerprintEnrollmentDone uses it to choose between a redirect and a plain login
     * notification.
     */
    private boolean noPreferredStore;
    /**
     * Created once by showLoginProgress and not saved in the state bundle, so it is null after
     * recreation even if a dialog is still visible.
     */
    private ProgressDialogFragment progressFragment;


    @Inject
    protected ConfigurationComponent configurationComponent;

    @Inject
    protected LoginContract.Presenter loginPresenter;

    @Override
    public void updateActionBar() {
        ((AbstractFragmentActivity) requireActivity()).setTitle(R.string.action_bar_sign_in);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A host that is missing is turned into an IllegalStateException naming both types, so the
        // fragment fails at attach time and not at the first host call.
        try {
            host = (LoginFragmentHost) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                LoginFragment.class.getSimpleName() +
                " requires its context to implement " +
                LoginFragmentHost.class.getSimpleName()
            );
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Injection must happen before onViewCreated, because attachView and every button handler
        // use loginPresenter.
        DaggerLoginComponent.builder()
                .appComponent(LegacyAppComponent.Companion.getComponent())
                .build()
                .inject(this);


        // On a fresh start the shared handler is pointed at this fragment. On recreation the flag
        // is restored and any fingerprint dialog that survived is rewired, so its results reach
        // this new instance.
        if (savedInstance == null) {
            getCustomerProfileHandler = GetCustomerProfileHandler.getInstance();
            getCustomerProfileHandler.instance = this;
        } else {
            noPreferredStore = savedInstance.getBoolean(EXTRA_NO_PREFERRED_STORE, false);
            final FingerprintSigninFragment fragment = (FingerprintSigninFragment) requireFragmentManager().findFragmentByTag("FingerprintFragment");
            if (fragment != null) {
                fragment.setResultsListener(this);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without saved state, loginInProgress keeps its field default of false.
        if (savedInstanceState != null) {
            loginInProgress = savedInstanceState.getBoolean(STATE_LOGIN_IN_PROGRESS);
        }

        // The button starts disabled and only a later toggleLoginButton(true) call enables it.
        toggleLoginButton(false);

        view.findViewById(R.id.login_create_account_copy).setVisibility(View.GONE);

        view.findViewById(R.id.login_create_account_button).setVisibility(View.GONE);

        // Registers again because the saved-state branch of onCreate leaves
        // getCustomerProfileHandler unset, and onResume, onPause and onSaveInstanceState all
        // dereference it.
        getCustomerProfileHandler = GetCustomerProfileHandler.getInstance();
        getCustomerProfileHandler.instance = this;

        // Attached only after the views are bound and the handler is registered, so presenter
        // callbacks can touch the fields safely.
        loginPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the handler's receiver ready with the current activity; onPause and
        // onSaveInstanceState mark it not ready with a null activity.
        getCustomerProfileHandler.setReceiverReady(true, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        getCustomerProfileHandler.setReceiverReady(false, null);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so the presenter holds no view between
        // onDestroyView and the next onViewCreated.
        loginPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if the handler still points here, so a newer fragment's registration is
        // kept.
        if (getCustomerProfileHandler != null && getCustomerProfileHandler.instance == this) {
            getCustomerProfileHandler.instance = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Indicate whether the login is in progress.
        outState.putBoolean(STATE_LOGIN_IN_PROGRESS, loginInProgress);
        outState.putBoolean(EXTRA_NO_PREFERRED_STORE, noPreferredStore);
        // After the state is saved the receiver is marked not ready, as in onPause.
        getCustomerProfileHandler.setReceiverReady(false, null);
    }

    @OnClick(R.id.login_sign_in_button)
    public void onLoginButtonPressed() {
        determineLoginPathFromToggle();
    }

    @OnClick(R.id.login_create_account_button)
    public void onCreateAccountPressed() {
        host.onCreateAccountTapped();
    }

    @OnClick(R.id.login_forgot_password_btn)
    public void onForgotPasswordPressed() {
        loginPresenter.onForgotPasswordLinkClick();
    }

    @OnEditorAction(R.id.login_password_field)
    public boolean onPasswordSubmitted(final int keyId) {
        boolean handled = false;
        switch (keyId) {
            // The keyboard's Done action takes the same path as the sign-in button. Returning true
            // consumes the action, while any other action returns false and is left to the system.
            case EditorInfo.IME_ACTION_DONE:
                determineLoginPathFromToggle();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @OnTextChanged(R.id.login_password_field)
    public void onPasswordTextChanged() {
        // Both text fields report to the same presenter hook, which does not know which field
        // changed.
        loginPresenter.onEmailOrPasswordTextChanged();
    }

    @OnTextChanged(R.id.login_email_field)
    public void onEmailTextChanged() {
        loginPresenter.onEmailOrPasswordTextChanged();
    }

    private void determineLoginPathFromToggle() {
        loginPresenter.onLoginButtonClick();
    }

    private void basicAuthLogonToApplication() {
        // The password CharSequence is turned into a String before it is passed on; the keyboard
        // is hidden only after the service has been started.
        loginIntoApp(
            Objects.requireNonNull(getEnteredUsername()),
            Objects.requireNonNull(getEnteredPassword().toString())
        );

        hideSoftKeyboard();
    }

    private void loginIntoApp(String enteredUsername, String enteredPassword) {
        // Marks the request as running and shows progress before startService, so the handler's
        // onAfterHandleMessage can clear both afterwards.
        loginInProgress = true;
        showLoginProgress(loginPresenter.getProgressMessage());
        final Intent intent = CustomerProfileIntentService
            .buildGetCustomerProfileForSignInIntent(
                getContext(),
                getCustomerProfileHandler,
                enteredUsername,
                enteredPassword
            );

        requireActivity().startService(intent);
    }

    /**
     * Same flow as loginIntoApp, but the intent carries no username or password.
     */
    private void getCustomerProfile() {
        loginInProgress = true;
        showLoginProgress(loginPresenter.getProgressMessage());
        final Intent intent = CustomerProfileIntentService
            .buildGetCustomerProfileIntent(getContext(), getCustomerProfileHandler);


        requireActivity().startService(intent);
        hideSoftKeyboard();
    }

    @Override
    public void onAuthSucceeded() {
        loginPresenter.onFingerprintSucceeded();
    }

    @Override
    public void onEnrollSucceeded() {
        loginPresenter.onFingerprintEnrollmentSucceeded();
    }

    @Override
    public void onEnrollDismissed() {
        loginPresenter.onFingerprintEnrollmentDismissed();
    }

    @Override
    public void onFingerprintInvalid() {

    }

    private void onPreferredStoreRedirect() {
        host.onPreferredStoreRedirect(getEnteredUsername(), getEnteredPassword().toString());
    }

    /** Clear the tokens and let the host sign the user out when the profile could not be loaded. */
    private void handleCustomerProfileDown() {
        // Tokens are cleared and the flag reset before the host is told to sign the user out.
        OAuthTokenManagerImpl.clearTokens(getTaltelinContext());
        loginInProgress = false;
        host.signOutOnProfileFailed();
    }

    /** Show the given error, or a generic invalid login message when there is none. */
    private void showInvalidLoginMessage(@Nullable final String errorMessage) {
        // Example: null or "" shows the string error_invalid_logon, while "Too many attempts" is
        // shown as is. Every call reports the PROFILE error category.
        final String message;
        if (errorMessage != null && !errorMessage.isEmpty()) {
            message = errorMessage;
        } else {
            message = getResources().getString(R.string.error_invalid_logon);
        }

        ErrorMessenger.from(getTaltelinContext())
                .showSnackbar(
                        getView(),
                        message,
                        getAnalyticsFeatureName(),
                        getAnalyticsPageName(),
                        ErrorEventConstants.PROFILE,
                        0
                );
    }

    /**
     * Returns the name of the feature for analytics.
     *
     * @return the name of the feature for analytics.
     */
    @Override
    public String getAnalyticsFeatureName() {
        // A referrer of 0 or below, as left by the Builder when there is no EXTRA_REFERRER, gives
        // "Profile"; 19 gives "list details", and any other positive value throws
        // IllegalArgumentException.
        final int referrerId = getReferrerID();
        if (referrerId > 0) {
            return getFeatureFromReferrer(referrerId);
        }
        return "Profile";
    }

    @NonNull
    @Override
    public Map<String, Object> getPageViewContextData() {
        // Example: referrer 19 gives feature "list details", which maps to componentName "list"
        // with usageContext "signin". Any other positive referrer throws before the map is built.
        final int referrerId = getReferrerID();
        if (referrerId > 0) {
            String feature = getFeatureFromReferrer(referrerId);
            String displayName = getDisplayNameFromFeatureName(feature);
            final Map<String,Object> contextData = new HashMap<>(2);
            contextData.put("componentName", displayName);
            contextData.put("usageContext", "signin");
            return contextData;
        } else {
            return super.getPageViewContextData();
        }
    }

    /**
     * Only referrer 19 is mapped.
     */
    private String getFeatureFromReferrer(int referrerId) {
        switch (referrerId) {
            case 19:
                return "list details";
            default:
                throw new IllegalArgumentException("No feature for referrerId");
        }
    }

    private String getDisplayNameFromFeatureName(String feature) {
        // Only the string returned for referrer 19 has a display name; any other string throws.
        switch (feature) {
            case "list details":
                return "list";
            default:
                throw new IllegalArgumentException("No display name for feature");
        }
    }

    /**
     * Return the entered username.
     *
     * @return the entered username or an empty string.
     */
    @Override
    public String getEnteredUsername() {
        // Never null, because toString on the field text gives "" for an empty field.
        return username.getText().toString();
    }

    @Override
    public CharSequence getEnteredPassword() {
        // Returns a String copy of the field text, so later edits do not change a value already
        // returned.
        return password.getText().toString();
    }

    @Override
    public void resetPasswordField() {
        password.setText("");
    }

    @Override
    public void toggleLoginButton(final boolean enable) {
        loginButton.setEnabled(enable);
    }

    @Override
    public void showLoginError(@NonNull final String errorMessage) {
        // The snackbar is anchored to the password field and stays for the long duration.
        Snackbar.make(password, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAccountLockedOutDialog() {
        // This fragment is registered as listener, so the OK button reaches onClick and then
        // onAccountLockoutAcknowledged.
        AlertDialogFragment.alertDialogFragment(getString(R.string.checkout_login_okay_button),
            getString(R.string.checkout_login_locked_out_message))
            .withTitle(getString(R.string.checkout_login_locked_out_title))
            .withClickListener(this, REQUEST_CODE_ALERT_DIALOG)
            .build()
            .show(requireFragmentManager(), "AlertDialogWithListener");
    }

    @Override
    public void showLockoutWarningDialog() {
        // A null listener means dismissing the warning calls nothing back. It shares the tag
        // "AlertDialogWithListener" with the lockout dialog.
        AlertDialogFragment.alertDialogFragment(getString(R.string.checkout_login_okay_button),
            getString(R.string.checkout_login_lockout_imminent_message))
            .withTitle(getString(R.string.checkout_login_lockout_imminent_title))
            .withClickListener(null, REQUEST_CODE_ALERT_DIALOG)
            .build()
            .show(requireFragmentManager(), "AlertDialogWithListener");
    }

    @Override
    public void directToForgotPasswordPage(@NonNull final String forgotPasswordURL) {
        // Stored basic-auth credentials are cleared before the browser opens, so a password reset
        // there does not leave old fingerprint credentials behind.
        FingerprintSigninManager.clearBasicAuthCredentials(getTaltelinContext());
        startActivity(IntentUtil.buildIntentForOpeningWebpage(forgotPasswordURL));
    }

    @Override
    public void showLoginProgress(@NonNull final String progressMessage) {
        // Don't freak out if it already exists.
        if (progressFragment == null) {
            // Non-cancelable, so the user cannot dismiss it while a request runs. Later calls
            // reuse it and keep the first message.
            progressFragment = ProgressDialogFragment.buildProgressDialogFragment(progressMessage);
            progressFragment.setCancelable(false);
        }

        progressFragment.showDialogInFragment(this);
    }

    @Override
    public void hideLoginProgress() {
        // With no cached dialog, for example after recreation, ProgressDialogFragment is asked to
        // remove its dialog from this fragment.
        if (progressFragment != null) {
            progressFragment.dismiss();
        } else {
            ProgressDialogFragment.removeDialogFromFragment(this);

        }
    }

    @Override
    public void hideSoftKeyboard() {
        GUIUtil.hideSoftKeyboard(password, R.id.login_password_field);
    }

    @Override
    public void callUserProfileWithBasicAuth() {
        getCustomerProfile();
    }

    @Override
    public void showFingerprintAuth() {
        // Shown only when no fragment tagged "FingerprintFragment" exists; onCreate uses the same
        // tag to rewire the dialog after recreation.
        final Fragment fragment = FragmentHelper.getFragmentByTag(
            requireActivity(),
            "FingerprintFragment"
        );
        if (fragment == null) {
            FingerprintSigninFragment
                .build(FingerprintSigninFragment.FingerPrintSignInMode.AUTHORIZE, this, null)
                .show(requireFragmentManager(), "FingerprintFragment");
        }
    }

    @Override
    public void showEnrollmentForFingerprint() {
        // Same duplicate guard as showFingerprintAuth, but the dialog opens in ENROLL mode.
        final Fragment fragment = FragmentHelper.getFragmentByTag(
            requireActivity(),
            "FingerprintFragment"
        );
        if (fragment == null) {
            FingerprintSigninFragment
                .build(FingerprintSigninFragment.FingerPrintSignInMode.ENROLL, this, null)
                .show(requireFragmentManager(), "FingerprintFragment");
        }
    }

    @Override
    public void onClick(final int requestCode, final int which) {
        loginPresenter.onAccountLockoutAcknowledged();
    }

    @Override
    public void showFingerPrintError() {

        AlertDialogFragment.alertDialogFragment(
            getString(R.string.fingerprint_use_password),
            getString(R.string.fingerprint_manager_cred_errors)
        ).build().show(requireFragmentManager(), "dialog");
    }

    @Override
    public void basicAuthLogin() {
        basicAuthLogonToApplication();
    }

    @Override
    public void basicAuthFingerprintLogin(final String enteredUsername, final String enteredPassword) {
        loginIntoApp(enteredUsername, enteredPassword);
    }

    @Override
    public void basicAuthFingerprintEnrollmentDone() {
        // noPreferredStore is set by the handler's onErrorNoPreferredStore. When true, the typed
        // credentials are passed to the host for the store redirect; otherwise the host is told
        // the user is signed in.
        if (noPreferredStore) {
            onPreferredStoreRedirect();
        } else {
            host.notifyUserLogin();
        }
    }

    @Override
    public void fireLoginAnalytics(final boolean basicAuth, final boolean success) {
        // The activity intent's EXTRA_ANALYTICS_COMPONENT_NAME is used when present; without an
        // activity or that extra, the referrer is "signin".
        final String referrerName = getActivity() != null &&
            getActivity().getIntent().hasExtra("EXTRA_ANALYTICS_COMPONENT_NAME") ?
            getActivity().getIntent().getStringExtra("EXTRA_ANALYTICS_COMPONENT_NAME")
            : "signin";

        new UserSignInEvent(getTaltelinContext(), basicAuth, success, referrerName).post();
    }

    /**
     * A handler class to handle messages and errors returned from CustomerProfileIntentService.
     */
    private static class GetCustomerProfileHandler extends ApplicationServiceHandler {
        //Singleton pattern
        private static GetCustomerProfileHandler getCustomerProfileHandler;

        /**
         * The fragment that receives every callback; each override below dereferences it, so a
         * fragment must be registered before the service replies.
         */
        public LoginFragment instance;

        /**
         * Created lazily on first use and then kept in a static field, so every LoginFragment
         * instance shares this one handler.
         */
        public static GetCustomerProfileHandler getInstance() {
            if (getCustomerProfileHandler == null) {
                getCustomerProfileHandler = new GetCustomerProfileHandler();
            }
            return getCustomerProfileHandler;
        }

        @Override
        public void onAfterHandleMessage(Bundle data) {
            // Runs after each handled message, so the flag and progress dialog are cleared
            // whatever the outcome.
            super.onAfterHandleMessage(data);

            instance.loginInProgress = false;
            instance.hideLoginProgress();
        }

        @Override
        public void onError(final String errorMessage) {
            // The generic failure clears tokens and signs out through the host, then shows the
            // message and empties the password field.
            instance.handleCustomerProfileDown();
            instance.showInvalidLoginMessage(errorMessage);
            instance.password.setText("");
        }

        @Override
        public void onErrorUnconfirmed(final String errorMessage) {
            // Consume/suppress this message
        }

        @Override
        public void onErrorLocked(String errorMessage) {
            // Unlike onError, tokens are kept and the host is not told; only the message and the
            // password reset apply.
            instance.showInvalidLoginMessage(errorMessage);
            instance.password.setText("");
        }

        @Override
        public void onErrorBadCreds(String errorMessage) {
            // Bad credentials are treated exactly like a generic error, so they also clear tokens
            // and trigger sign-out.
            onError(errorMessage);
        }

        @Override
        public void onErrorNoPreferredStore(Bundle data) {
            // The flag is set first so that basicAuthFingerprintEnrollmentDone later redirects;
            // BASIC_AUTH_LOGIN defaults to false, which sends the user straight to the redirect.
            instance.noPreferredStore = true;
            boolean basicAuth = data.getBoolean("BASIC_AUTH_LOGIN", false);
            if (basicAuth) {
                instance.loginPresenter.basicAuthFingerPrintEnrollment();
            } else {
                instance.onPreferredStoreRedirect();
            }
        }

        @Override
        public void onSuccess(final Bundle data) {
            // Analytics fire first. A basic-auth sign-in then goes on to fingerprint enrollment,
            // and any other sign-in notifies the host directly.
            instance.loginPresenter.loginAnalytics();
            boolean basicAuth = data.getBoolean("BASIC_AUTH_LOGIN", false);
            if (basicAuth) {
                instance.loginPresenter.basicAuthFingerPrintEnrollment();
            } else {
                instance.host.notifyUserLogin();
            }
        }
    }

    /**
     * Implemented by the context hosting the login fragment.
     * */
    interface LoginFragmentHost {

        /** Notify the host that the user has logged in. */
        void notifyUserLogin();

        void onCreateAccountTapped();

        void onPreferredStoreRedirect(String enteredUsername, String enteredPassword);

        /** Called when the customer profile could not be loaded. */
        void signOutOnProfileFailed();

    }

    public static final class Builder {

        private final Intent intent;

        protected Builder(final Intent intent) {
            this.intent = intent;
        }

        /**
         * Always sets an arguments bundle, which starts empty; the referrer is applied only when
         * EXTRA_REFERRER is present and not -1.
         */
        public final LoginFragment create() {
            final LoginFragment fragment = new LoginFragment();
            final Bundle bundle = new Bundle();
            fragment.setArguments(bundle);

            if (intent.hasExtra("EXTRA_REFERRER")) {
                // -1 is both the default and the value that is skipped, so a missing extra and an
                // explicit -1 act the same; 0 is set, but getAnalyticsFeatureName treats it as no
                // referrer.
                final int referrer = intent.getIntExtra("EXTRA_REFERRER", -1);
                if (referrer != -1) {
                    fragment.setReferrerID(referrer);
                }
            }

            return fragment;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Returns the current analytics page name.
     *
     * @return the name used for page analytics.
     */
    @Override
    public String getAnalyticsPageName() {
        return "app:signin";
    }

}
