/*
 * Runs the pharmacy sign-in screen: it hosts the username/password fragment, can show a
 * fingerprint prompt that replays stored credentials, and sends credentials to an authentication
 * intent service. The service reply reaches handleAnthenticationResponse through a handler
 * listener, which routes it to a locked, temporarily unlocked, error or not-linked outcome, or on
 * success stores the session token and requests security questions. Those questions pass through
 * checkUserSecurityQuestions, which may first offer fingerprint enrollment; the enrollment
 * callbacks then resume the same path. A user on the trusted list skips the questions and loads
 * patient profiles before the home screen, while any other user is sent to the security question
 * screen. The securityQuestions and pharmacyCredentials fields carry state between these
 * asynchronous steps, and securityQuestions is kept across recreation through the saved bundle.
 */
package com.taltelin.mobile.pharmacy.signin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taltelin.fragments.common.AlertDialogFragment;
import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ApplicationErrorEvent;
import com.taltelin.mobile.analytics.events.pharmacy.signin.PharmacySignInErrorEvent;
import com.taltelin.mobile.analytics.events.pharmacy.signin.PharmacySignInEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.fingerprint.FingerprintDisplay;
import com.taltelin.mobile.fingerprint.FingerprintSigninFragment;
import com.taltelin.mobile.fingerprint.FingerprintSigninManager;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.common.SimpleAlertDialog;
import com.taltelin.mobile.pharmacy.domain.authentication.AuthenticationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.MachineToken;
import com.taltelin.mobile.pharmacy.domain.authentication.PharmacyUser;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestions;
import com.taltelin.mobile.pharmacy.domain.patient.UserRelationship;
import com.taltelin.mobile.pharmacy.service.PharmacyAuthenticationIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService;
import com.taltelin.mobile.pharmacy.signin.dagger.PharmacySigninComponentProvider;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.user.impl.credentials.BasicAuthCredentials;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.app.Optional;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents the Pharmacy Signin screen.
 */
public class PharmacySigninFragmentActivity extends
		BasePharmacyFragmentActivity implements FingerprintSigninFragment.ResultListener, SimpleAlertDialog.SimpleAlertDialogHost,
		PharmacySigninFragment.PharmacySigninHost {
	private static final String LOG_TAG = "PharmacySigninFragmentActivity";
	/**
	 * Handler tags key the service handlers taken from handlerManager; sign-in and
	 * security-question replies use separate tags so each reply reaches its own listener.
	 */
	private static final String SIGN_IN_HANDLER_TAG = "PHARMACY_SIGN_IN_HANDLER";
	private static final String SECURITY_QUESTION_HANDLER_TAG = "PHARMACY_QUESTION_HANDLER";

	/**
	 * Bundle key under which securityQuestions is saved in onSaveInstanceState and read back in
	 * onCreate.
	 */
	private static final String STATE_SECURITY_QUESTIONS = "SECURITY_QUESTIONS";

	/**
	 * Assigned only when the activity is created without saved state (see addFragmentToActivity),
	 * so it can be null after recreation; blankOutSigninPassword checks for that.
	 */
	private PharmacySigninFragment fragment;

	/**
	 * Taken in onCreate; its handlers pass this activity as the first argument to the static
	 * listener classes below.
	 */
	private ServiceHandlerManager<PharmacySigninFragmentActivity> handlerManager;

	/**
	 * Set by the members injector when onCreate runs the component's inject call, before any
	 * fingerprint check reads it.
	 */
	@Inject
	FingerprintSigninManager fingerprintSigninManager;

	/**
	 * Questions returned after a successful sign-in; held here so the fingerprint enrollment
	 * callbacks can continue navigation with them after the prompt closes.
	 */
	private SecurityQuestions securityQuestions;

	/**
	 * Credentials from the latest sign-in attempt; onEnrollSucceeded saves them for later
	 * fingerprint sign-in and skips saving when this is still null.
	 */
	private BasicAuthCredentials pharmacyCredentials;

	/**
	 * Handler tag for the patient profile request made after a trusted-device bypass.
	 */
	String PHARMACY_GET_PROFILES_HANDLER_TAG = "PHARMACY_GET_PROFILES_HANDLER_TAG";


	/**
	 * Creates an intent for launching the activity.
	 *
	 * @param context - a hint at the context to launch from.
	 * @return an android Intent that can be used to launch the pharmacy user and password fragment
	 */
	public static Intent buildPharmacySigninFragmentActivity(Context context) {
		return new Intent(context, PharmacySigninFragmentActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(LOG_TAG, "onCreate has been invoked");
		super.onCreate(savedInstanceState);

		// Injection has to come before the fingerprint checks further down, which call
		// fingerprintSigninManager.
		PharmacySigninComponentProvider.INSTANCE.getComponent().inject(this);

		// After recreation a fingerprint dialog may still be showing under the tag; it is attached
		// to this new instance as its result listener so its callbacks arrive here.
		if (savedInstanceState != null) {
			securityQuestions = savedInstanceState.getParcelable(STATE_SECURITY_QUESTIONS);

			FingerprintSigninFragment fragment = (FingerprintSigninFragment) getSupportFragmentManager().findFragmentByTag("FingerprintFragment");
			if (fragment != null) {
				fragment.setResultsListener(this);
			}
		}

		handlerManager = getHandlerManager();

		setTitle(R.string.action_bar_pharmacy_home_screen);

		// Adds the sign-in fragment only on first creation; on recreation the fragment manager
		// restores the existing one.
		addFragmentToActivity(savedInstanceState);


		// Invoke fragment to perform authentication
		if (isFingerprintEnabled() && fingerprintSigninManager.shouldTryPharmacyAuthenticate()) {
			FingerprintSigninFragment fingerprintFragment = FingerprintSigninFragment
					.build(FingerprintSigninFragment.FingerPrintSignInMode.AUTHORIZE, this, null);

			fingerprintFragment.show(getSupportFragmentManager(), "FingerprintFragment");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Only the questions are saved; the credentials field is not restored after recreation.
		outState.putParcelable(STATE_SECURITY_QUESTIONS, securityQuestions);
	}

	@Override
	public String getFragmentAnalyticsFeatureName() {
		return fragment.getAnalyticsFeatureName();
	}

	/**
	 * Signs into the pharmacy service.
	 *
	 * @param username the pharmacy user name provided by the user
	 * @param password the pharmacy password provided by the user
	 */
	@Override
	public void signInToPharmacy(final String username, final String password) {
		// The analytics event is posted before the progress dialog and service start, for both
		// typed and fingerprint-replayed credentials.
		new PharmacySignInEvent().post();

		// Kept so that a later successful fingerprint enrollment can save these same credentials.
		pharmacyCredentials = new BasicAuthCredentials(username, password);
		showProgressDialog(R.string.pharmacy_login_dialog_message);

		// The service reply goes to PharmacySigninServiceHandlerListener, which calls
		// handleAnthenticationResponse on success.
		final Intent signinIntent = PharmacyAuthenticationIntentService.buildSessionTokenIntent(
				this,
				handlerManager.getServiceHandler(SIGN_IN_HANDLER_TAG, new PharmacySigninServiceHandlerListener()), username, password);

		// The user id is recorded in the repository before the service starts, so
		// setUserSessionToken and the trusted-user check later read this id from
		// getPharmacyUser().
		PharmacyUser pu = new PharmacyUser();
		pu.setUserId(username);
		getPharmacyUserRepo().setPreferenceUserId(username);
		getPharmacyUserRepo().setPharmacyUser(pu);

		startService(signinIntent);
	}

	private void addFragmentToActivity(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			// Show the main pharmacy login fragment
			fragment = PharmacySigninFragment.buildPharmacySigninFragment();
			FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
		}
	}

	/**
	 * Called after each handled sign-in reply and when a sign-in error is shown; does nothing when
	 * fragment is null.
	 */
	public void blankOutSigninPassword() {
		if (fragment != null) {
			fragment.blankOutSigninPassword();
		}
	}

	@Override
	public void onAuthSucceeded() {
		// A fingerprint success replays the stored pharmacy credentials through signInToPharmacy,
		// the same path as a typed password.
		Optional<BasicAuthCredentials> pharmaCredentials = fingerprintSigninManager.getPharmacyBasicAuthCredentials();

		// Without stored credentials the stored entry is cleared and a dialog tells the user to
		// sign in with the password instead.
		if (!pharmaCredentials.isPresent()) {
			FingerprintSigninManager.clearPharmacyBasicAuthCredentials(getTaltelinContext());
			AlertDialogFragment fragment = AlertDialogFragment.alertDialogFragment(
					getString(R.string.fingerprint_use_password),
					getString(R.string.fingerprint_manager_cred_errors)
			).build();

			fragment.show(getSupportFragmentManager(), "dialog");
			return;
		}

		signInToPharmacy(pharmaCredentials.get().getUsername(),
				pharmaCredentials.get().getPassword());
	}

	@Override
	public void onEnrollSucceeded() {
		if (pharmacyCredentials != null) {
			fingerprintSigninManager.storePharmacyBasicAuthCredentials(pharmacyCredentials);
		}
		// Continues the navigation that checkUserSecurityQuestions held back while the enrollment
		// prompt was showing.
		checkUserSecurityQuestions(securityQuestions);
	}

	@Override
	public void onEnrollDismissed() {
		// Declining enrollment turns pharmacy fingerprint sign-in off before navigation continues.
		FingerprintSigninManager.setFingerprintEnabledByUserForPharmacy(getTaltelinContext(), false);
		checkUserSecurityQuestions(securityQuestions);
	}

	/**
	 * Checks run in a fixed order and the first match wins; for example an account-locked flag
	 * takes the locked screen even if a session token is present. Every branch except the
	 * linked-with-token one hides the progress dialog; on that branch it stays up until the
	 * security question reply arrives.
	 */
	private void handleAnthenticationResponse(final Bundle resultData) {
		final AuthenticationResponse authResponse = resultData.getParcelable("PHARMACY_AUTH_RESPONSE");

		if (isLockedDueToInvalidSecurityQuestionAnswers(authResponse)) {
			hideProgressDialog();
			navigateToPharmacyAccountLockedScreen();
		} else if (isTemporarilyUnlockedByCustomerSupport(authResponse)) {
			hideProgressDialog();
			navigateToPharmacyAccountTemporarilyUnlockedScreen(authResponse);
		} else if (isLinkedAndHasSessionToken(authResponse)) {
			// The token is stored before the questions are requested, and the progress dialog
			// stays up for PharmacySecurityQuestionServiceHandlerListener to hide.
			setUserSessionToken(authResponse);
			getSecurityQuestions();
		} else if (isInvalidButNotLocked(authResponse)) {
			hideProgressDialog();
			displaySignInError(authResponse);
			// Only the two invalid branches also log an application error event; the final
			// fallback shows the message without logging.
			logSignInErrorEvent(authResponse.getMessage());
		} else if (isInvalidAndLocked(authResponse)) {
			hideProgressDialog();
			navigateToBannerAccountLockedScreen(authResponse);
			logSignInErrorEvent(authResponse.getMessage());
		} else if (!authResponse.isLinked()) {
			hideProgressDialog();
			validLoginNotLinkedToPharmacy();
		} else {
			hideProgressDialog();
			displaySignInError(authResponse);
		}
	}

	private boolean isLinkedAndHasSessionToken(AuthenticationResponse authResponse) {
		return (authResponse.getSessionToken() != null) && authResponse.isLinked();
	}

	private boolean isInvalidButNotLocked(AuthenticationResponse authResponse) {
		return authResponse.isInvalid() && !authResponse.isLocked();
	}

	private boolean isInvalidAndLocked(AuthenticationResponse authResponse) {
		return authResponse.isInvalid() && authResponse.isLocked();
	}

	private boolean isLockedDueToInvalidSecurityQuestionAnswers(AuthenticationResponse authResponse) {
		return authResponse.isAccountLocked();
	}

	private boolean isTemporarilyUnlockedByCustomerSupport(AuthenticationResponse authResponse) {
		return authResponse.isAccountTemporarilyUnlocked();
	}

	private void validLoginNotLinkedToPharmacy() {
		final String bannerText = bannerizeDialogText();
		SimpleAlertDialog ad = new SimpleAlertDialog();
		// Setting this activity as host routes the dialog's buttons to alertButtonPositiveClick
		// and alertButtonNegativeClick.
		ad.host = this;
		ad.buildTwoButtonDialog(this,
				R.string.pharmacy_no_pharmacy_linked_title_text,
				bannerText,
				0,
				0).show();
	}

	private void setUserSessionToken(AuthenticationResponse authResponse) {
		Log.v(LOG_TAG, "successful signin for id <" + getPharmacyUserRepo().getPharmacyUser().getUserId() + ">");
		// The token is written both to the in-memory user and to preferences.
		getPharmacyUserRepo().getPharmacyUser().setSessionToken(authResponse.getSessionToken());
		getPharmacyUserRepo().setPreferenceSessionTokenValue(authResponse.getSessionToken());
	}



	private void getSecurityQuestions() {
		Log.v(LOG_TAG, "getSecurityQuestions");
		final Intent securityQuestionIntent = PharmacyAuthenticationIntentService.buildSecurityQuestionsIntent(
				this,
				handlerManager.getServiceHandler(SECURITY_QUESTION_HANDLER_TAG,
						new PharmacySecurityQuestionServiceHandlerListener()));
		startService(securityQuestionIntent);
	}

	private void checkUserSecurityQuestions(SecurityQuestions questions) {
		// Stored first so the enrollment callbacks can pass these same questions on once the
		// prompt is done.
		securityQuestions = questions;

		// Enrollment is offered only when the feature is on, the manager allows it, and no
		// fingerprint dialog already exists under the tag; otherwise navigation continues at once.
		if (isFingerprintEnabled() && fingerprintSigninManager.shouldTryToEnrollPharmacy()
				&& FragmentHelper.getFragmentByTag(this, "FingerprintFragment") == null) {
			FingerprintDisplay display = new FingerprintDisplay();
			display.setMessage(getString(R.string.fingerprint_enroll_message_pharmacy));
			FingerprintSigninFragment fragment = FingerprintSigninFragment
					.build(FingerprintSigninFragment.FingerPrintSignInMode.ENROLL, this, display);
			fragment.show(getSupportFragmentManager(), "FingerprintFragment");
		} else {
			handleSecurityQuestionNavigation();
		}
	}

	@Override
	public void onFingerprintInvalid() {
	}

	private void handleSecurityQuestionNavigation() {
		// The trusted-list check uses the user id recorded in signInToPharmacy.
		if (bypassSecurityQuestionProcessingIfThisIsATrustedDevice(getPharmacyUserRepo().getPharmacyUser().getUserId())) {
			invokeGetPatientProfilesService();
		} else {
			navigateToSecurityQuestion(securityQuestions);
		}
	}

	private boolean bypassSecurityQuestionProcessingIfThisIsATrustedDevice(String userId) {
		// A non-null entry means this device already holds a machine token for the id; its value
		// goes into a new MachineToken on the current user and into preferences, and the user is
		// marked signed in, so no security questions are asked.
		final PharmacyUser usersPharmacyParamsFromPersistedStorage = getPharmacyUserRepo().checkIfUserIsAlreadyInTrustedList(userId);
		if (usersPharmacyParamsFromPersistedStorage != null) {
			Log.v(LOG_TAG, "id is in trusted users list: skipping asking security questions and getting machine token for id from trusted users list");
			getPharmacyUserRepo().setPreferenceUserPharmacySignInStatus(true);
			MachineToken mt = new MachineToken();
			mt.setValue(usersPharmacyParamsFromPersistedStorage.getMachineToken().getValue());
			getPharmacyUserRepo().setPreferenceMachineTokenValue(usersPharmacyParamsFromPersistedStorage.getMachineToken().getValue());
			getPharmacyUserRepo().getPharmacyUser().setMachineToken(mt);
			// Announces the sign-in to accessibility services, since no new screen is shown until
			// the profiles load.
			AccessibilityUtil.announcement(findViewById(android.R.id.content), getString(R.string.ada_pharmacy_user_signed_in));
			return true;
		} else {
			Log.v(LOG_TAG, "id not in trusted users list: need to ask security questions to get machine token");
			return false;
		}
	}

	private void navigateToSecurityQuestion(SecurityQuestions securityQuestions) {
		startActivity(SecurityQuestionFragmentActivity.buildIntent(this, securityQuestions));
	}

	private void navigateToPharmacyAccountLockedScreen() {
		// Each locked or temporarily unlocked outcome first removes the user from the trusted
		// list, so the next sign-in cannot skip the security questions.
		getPharmacyUserRepo().removeUserFromListOfTrustedUsers(getPharmacyUserRepo().getPharmacyUser().getUserId());
		super.showPharmacyLockedScreen(PharmacySigninFragmentActivity.this, getString(R.string.pharmacy_locked_security_questions));
	}

	private void navigateToBannerAccountLockedScreen(AuthenticationResponse authResponse) {
		getPharmacyUserRepo().removeUserFromListOfTrustedUsers(getPharmacyUserRepo().getPharmacyUser().getUserId());
		super.showBannerLockedScreen(PharmacySigninFragmentActivity.this, authResponse.getMessage());
	}

	private void navigateToPharmacyAccountTemporarilyUnlockedScreen(AuthenticationResponse authResponse) {
		getPharmacyUserRepo().removeUserFromListOfTrustedUsers(getPharmacyUserRepo().getPharmacyUser().getUserId());
		super.showPharmacyTemporarilyUnlockedScreen(this, authResponse.getMessage());
	}

	private String bannerizeDialogText() {
		return BannerizeHelper.bannerize(getString(R.string.pharmacy_no_pharmacy_linked_text), getTaltelinContext());
	}

	private void displaySignInError(AuthenticationResponse authResponse) {
		final String errorMessage = authResponse.getMessage();
		// The event is built and posted here.
		new PharmacySignInErrorEvent(errorMessage).post();
		// The password is cleared before the error message is shown.
		blankOutSigninPassword();
		GUIUtil.displayMessage(this, errorMessage);
	}

	@Override
	public void alertButtonPositiveClick(final DialogInterface dialog, Bundle extra) {
		// The FAQ URL is bannerized against the current context before being opened in a browser
		// intent.
		startActivity(IntentUtil.buildIntentForOpeningWebpage(Uri.parse(bannerizeUrl()).toString()));
	}

	@Override
	public void alertButtonNegativeClick(final DialogInterface dialog, Bundle extra) {
		dialog.dismiss();
	}

	private void logSignInErrorEvent(final String errorMessage) {
		// The event is logged under a fixed "pharmacy authentication" label with the server's
		// message.
		final ApplicationErrorEvent event = new ApplicationErrorEvent(new AnalyticsEventInfo(
				"pharmacy authentication"
				, 1), errorMessage);

		event.post();
	}

	private String bannerizeUrl() {
		return BannerizeHelper.bannerize(getApplicationContext(),
				R.string.faq_pharmacy_url_banner_myprescriptions, getTaltelinContext());
	}

	/**
	 * The listeners are static and receive the activity as a parameter instead of keeping their
	 * own reference to it.
	 */
	private static class PharmacySigninServiceHandlerListener implements ServiceHandlerListener<PharmacySigninFragmentActivity> {
		@Override
		public void onSuccess(final PharmacySigninFragmentActivity activity, final Bundle resultData) {
			activity.handleAnthenticationResponse(resultData);
		}

		@Override
		public void onError(final PharmacySigninFragmentActivity activity, final String failure) {
			activity.hideProgressDialog();
			// Null or empty failure text falls back to the generic HTTP error string.
			GUIUtil.displayMessage(activity, StringUtils.isEmpty(failure) ? activity.getResources().getString(R.string.http_response_error) : failure);
		}

		@Override
		public void onAfterHandleMessage(PharmacySigninFragmentActivity activity, Bundle resultData) {
			// Clears the password once the sign-in reply has been handled.
			activity.blankOutSigninPassword();
		}
	}

	private static class PharmacySecurityQuestionServiceHandlerListener implements ServiceHandlerListener<PharmacySigninFragmentActivity> {
		@Override
		public void onSuccess(final PharmacySigninFragmentActivity activity, final Bundle resultData) {
			// A status of -401 in an otherwise successful reply is treated as a locked account;
			// the progress dialog is hidden on that path too.
			if (resultData.containsKey("STATUS_CODE")
					&& (resultData.getInt("STATUS_CODE", 0) == -401)) {
				activity.hideProgressDialog();
				activity.navigateToPharmacyAccountLockedScreen();
			} else {
				Log.v(LOG_TAG, "PharmacySecurityQuestionServiceHandlerListener onSuccess");
				activity.hideProgressDialog();
				// The parceled questions go through checkUserSecurityQuestions, which may show the
				// enrollment prompt before navigating.
				activity.checkUserSecurityQuestions((SecurityQuestions)
						resultData.getParcelable("PHARMACY_SECURITY_QUESTIONS"));            }
		}

		@Override
		public void onError(final PharmacySigninFragmentActivity activity, final String failure) {
			activity.hideProgressDialog();
			GUIUtil.displayMessage(activity,
					(StringUtils.isEmpty(failure) ? activity.getResources().getString(R.string.http_response_error) : failure));
		}

		@Override
		public void onAfterHandleMessage(PharmacySigninFragmentActivity activity, Bundle resultData) {
		}
	}

	private void invokeGetPatientProfilesService() {
		// Called from the trusted-device bypass and from the retry button of the profile error
		// dialog.
		super.showProgressDialog(R.string.pharmacy_patients_loading);
		final ServiceHandlerManager handlerManager = getHandlerManager(PharmacySigninFragmentActivity.class);
		final GetPatientProfilesServiceListener patientProfileServiceListener = new GetPatientProfilesServiceListener();
		// The reply reaches GetPatientProfilesServiceListener through a handler looked up by this
		// class and the profiles tag.
		startService(PatientProfilesIntentService.buildGetPatientProfilesIntent(this, handlerManager.getServiceHandler(PHARMACY_GET_PROFILES_HANDLER_TAG, patientProfileServiceListener)));
	}

	static class GetPatientProfilesServiceListener implements
			ServiceHandlerListener<PharmacySigninFragmentActivity> {
		@Override
		public void onAfterHandleMessage(PharmacySigninFragmentActivity activity, Bundle resultData) {
		}

		@Override
		public void onSuccess(final PharmacySigninFragmentActivity activity, final Bundle resultData) {
			Log.v(LOG_TAG, "GetPatientProfilesServiceListener.onSuccess invoked");
			ArrayList patientProfiles = resultData.getParcelableArrayList("EXTRA_PHARMACY_PATIENT_PROFILES");

			Log.v(LOG_TAG, "GetPatientProfilesServiceListener.onSuccess caching patient profiles:" + patientProfiles.size());
			// Profiles are cached before relationships are derived, because the next call reads
			// them from the repository.
			activity.getPharmacyUserRepo().setPatientProfiles(patientProfiles);

			UserRelationship.populateUserRelationshipsFromPatientProfiles(activity.getPharmacyUserRepo());

			activity.hideProgressDialog();
			// The home screen starts only after profiles and relationships are in the repository.
			activity.startHomeActivity();
		}

		@Override
		public void onError(final PharmacySigninFragmentActivity activity, String failure) {
			Log.v(LOG_TAG, "GetPatientProfilesServiceListener.onErrorA invoked");
			activity.hideProgressDialog();

			// On failure the user picks between retrying and leaving the screen.
			activity.showPatientProfileServiceErrorDialog();
		}

	}

	private void showPatientProfileServiceErrorDialog() {
		final PharmacySigninFragmentActivity thisActivity = this;

		// The positive button reruns the profile request; the negative button finishes this
		// activity.
		new AlertDialog.Builder(this)
				.setMessage(
						(getResources()
								.getString(R.string.pharmacy_sign_in_patient_profile_service_call_failed_title_text)))
				.setPositiveButton(getResources().getString(
						R.string.pharmacy_sign_in_patient_profile_service_call_retry_text),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								invokeGetPatientProfilesService();
							}

						})
				.setNegativeButton(
						getResources()
								.getString(
										R.string.pharmacy_sign_in_patient_profile_service_call_failed_try_later_text),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								thisActivity.finish();

							}
						}).create().show();
	}

	private boolean isFingerprintEnabled() {
		// Fingerprint enrollment and authentication both depend on this bootstrap feature flag.
		return ConfigurationClient.isBootstrapFeatureEnabled(getTaltelinContext(),
				BootstrapFeatureWrapper.BootstrapFeature.FINGERPRINT_SIGN_IN);
	}
}
