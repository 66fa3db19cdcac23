/*
 * Runs the security-question step of pharmacy sign-in. It picks a question from the
 * SecurityQuestions passed in the intent, shows it through SecurityQuestionFragment, sends each
 * answer to PharmacyAuthenticationIntentService and acts on the reply. A correct answer stores the
 * signed-in status and the returned machine token and adds a trusted-device user to the trusted
 * list when missing. It then loads patient profiles before starting the home activity. A wrong
 * answer either shows the locked screen or shows an alert together with the next question. The
 * question set and the current question id survive recreation through the saved-instance bundle,
 * and service replies reach the activity through static listener classes that receive it as
 * target.
 */
package com.taltelin.mobile.pharmacy.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ApplicationErrorEvent;
import com.taltelin.mobile.analytics.events.pharmacy.signin.PharmacySecurityQuestionsEvent;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.common.SimpleAlertDialog;
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.MachineToken;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestion;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestions;
import com.taltelin.mobile.pharmacy.domain.patient.UserRelationship;
import com.taltelin.mobile.pharmacy.service.PharmacyAuthenticationIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.util.app.AccessibilityUtil;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This class presents a dialog which prompts the user for an answer to one of the security questions. Depending on the
 * answer provided to that question, the user is presented with feedback and/or a new question.
 *
 */
public class SecurityQuestionFragmentActivity extends BasePharmacyFragmentActivity implements
		SimpleAlertDialog.SimpleAlertDialogHost, SecurityQuestionFragment.PharmacySecurityQuestionHost {
	private static final String LOG_TAG = "SecurityQuestionFragmentActivity";
	public static final String SECURITY_QUESTION_ANSWER_HANDLER_TAG = "SECURITY_QUESTION_ANSWER_HANDLER_TAG";
	private static final String CURRENT_QUESTIONID_KEY = "CURRENT_QUESTIONID_KEY";
	private static final String QUESTIONS_KEY = "QUESTIONS_KEY";

	/**
	 * The full question set, taken from the intent or restored state and written out again on
	 * every onSaveInstanceState.
	 */
	private SecurityQuestions questions;
	/**
	 * Used only to seed the fragment in onCreate; later questions go straight to the fragment and
	 * do not update this field.
	 */
	private SecurityQuestion questionToAsk;
	private SecurityQuestionFragment fragment;
	private ServiceHandlerManager<SecurityQuestionFragmentActivity> handlerManager;

	@NonNull
	public static Intent buildIntent(@NonNull final Context context, @NonNull final SecurityQuestions path) {
		// Null arguments fail here with NullPointerException, before any Intent is built.
		Objects.requireNonNull(context);
		Objects.requireNonNull(path);
		return new Intent(context, SecurityQuestionFragmentActivity.class).putExtra(QUESTIONS_KEY, path);
	}

	@Override
	public void onCreate(Bundle savedState) {
		Log.v(LOG_TAG, "onCreate has been invoked");

		super.onCreate(savedState);
		// Cached before any answer can be sent, because sendSecurityQuestionAnswer registers its
		// handler through it.
		this.handlerManager = getHandlerManager();

		setTitle(R.string.action_bar_pharmacy_security_question);

		// Must run before loadFragmentForActivity, which hands questionToAsk to the fragment.
		extractQuestionsFromBundle(savedState);

		loadFragmentForActivity(savedState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saving the current id lets recreation show the same question instead of choosing again;
		// the fragment always has a question by now because onCreate set one.
		outState.putString(CURRENT_QUESTIONID_KEY, fragment.getCurrentQuestionID());
		outState.putParcelable(QUESTIONS_KEY, questions);
	}

	/**
	 * sends the user's answer to the security question service for validation
	 *
	 * @param sq the question asked of the user
	 * @param answer the answer provided by the user
	 */
	@Override
	public void sendSecurityQuestionAnswer(SecurityQuestion sq, final String answer,
			final Boolean trustedDevice) {
		// Hidden again by SecurityQuestionAnswerServiceHandlerListener.onAfterHandleMessage.
		super.showProgressDialog(R.string.pharmacy_securityquestions_validate_answer);

		// The analytics event records whether the trust-device box was checked.
		new PharmacySecurityQuestionsEvent(trustedDevice).post();

		Log.v(LOG_TAG, "sendSecurityQuestionAnswer invoked");

		// The reply comes back through the handler registered under
		// SECURITY_QUESTION_ANSWER_HANDLER_TAG, whose listener gets this activity as target.
		startService(PharmacyAuthenticationIntentService.buildSecurityQuestionAnswerIntent(this,
				handlerManager.getServiceHandler(SECURITY_QUESTION_ANSWER_HANDLER_TAG,
						new SecurityQuestionAnswerServiceHandlerListener()), sq, answer, trustedDevice));
	}

	private void extractQuestionsFromBundle(Bundle savedState) {
		if (savedState == null) {
			// First launch: the set comes from the intent and SecurityQuestion decides which
			// question to show.
			questions = getIntent().getParcelableExtra(QUESTIONS_KEY);
			questionToAsk = SecurityQuestion.determineWhichQuestionToAsk(questions);
		} else {
			questions = savedState.getParcelable(QUESTIONS_KEY);
			String id = savedState.getString(CURRENT_QUESTIONID_KEY);

			// Recreation: the question is looked up by its saved id, so the same question stays on
			// screen.
			questionToAsk = questions.findQuestionById(id);
		}
	}

	private void loadFragmentForActivity(Bundle savedState) {

		if (savedState == null) {
			fragment = SecurityQuestionFragment.buildFragment();
			fragment.setSecurityQuestion(questionToAsk);

			FragmentHelper.addFragmentToActivity(this, fragment, "Primary");
		} else {
			// On recreation the existing fragment is found by the "Primary" tag instead of being
			// added again, so the tag must match the add branch above.
			fragment = (SecurityQuestionFragment) FragmentHelper.getFragmentByTag(this, "Primary");
			fragment.setSecurityQuestion(questionToAsk);
		}

	}

	private void handleSuccessfulResponse(AnswerValidationResponse response) {
		// Only a valid answer signs the user in; every other reply goes down the incorrect-answer
		// path.
		if (response.isValid()) {
			handleCorrectAnswer(response);
		} else {
			handleIncorrectAnswer(response);
		}
	}

	private void handleCorrectAnswer(AnswerValidationResponse response) {
		// mark that the pharmacy user is now signed in and save it to shared preferences to the next time they open the app
		getPharmacyUserRepo().setPreferenceUserPharmacySignInStatus(true);

		// make sure the machine token received from the service is stored
		// in the pharmacy user repository and preferences repository
		// so that further calls to services will have the correct value
		MachineToken updatedMachineToken = new MachineToken();
		updatedMachineToken.setValue(response.getMachineToken().getValue());
		getPharmacyUserRepo().setPreferenceMachineTokenValue(response.getMachineToken().getValue());
		getPharmacyUserRepo().getPharmacyUser().setMachineToken(updatedMachineToken);

		// The trusted list is changed only when the repository user is flagged as trusted, and a
		// null lookup means the id is absent, so the user is never added twice.
		if (getPharmacyUserRepo().getPharmacyUser().isTrustedDevice()) {
			Log.v(LOG_TAG, "correct answer received for trusted device request for id <"
					+ getPharmacyUserRepo().getPharmacyUser().getUserId() + ">");
			if (getPharmacyUserRepo().checkIfUserIsAlreadyInTrustedList(
					getPharmacyUserRepo().getPharmacyUser().getUserId()) == null) {
				Log.v(LOG_TAG, "id not currently in trusted users list: adding it to list");
				getPharmacyUserRepo().addUserToListOfTrustedUsers(getPharmacyUserRepo().getPharmacyUser());
			}
		}
		// Announces the sign-in for accessibility before profile loading starts.
		AccessibilityUtil.announcement(findViewById(android.R.id.content),
				getString(R.string.ada_pharmacy_user_signed_in));
		// Sign-in status and token are already saved at this point; the move to the home activity
		// waits for the profile reply.
		invokeGetPatientProfilesService();
	}

	private void handleIncorrectAnswer(AnswerValidationResponse response) {
		// A locked account ends the flow on the locked screen, and no further question is shown.
		if (response.isAccountIsLocked()) {
			handleLockedAccount();
		} else {
			displayIncorrectAnswerAlert();
			displayNextQuestion();
		}
	}

	private void handleLockedAccount() {
		// Removing the user from the trusted list comes before the locked screen is shown.
		getPharmacyUserRepo().removeUserFromListOfTrustedUsers(getPharmacyUserRepo().getPharmacyUser().getUserId());

		String errorMessage = getResources().getString(R.string.pharmacy_locked_security_questions);

		new ApplicationErrorEvent(new AnalyticsEventInfo("pharmacy authentication", 1), errorMessage).post();
		super.showPharmacyLockedScreen(this, errorMessage);
	}

	private void displayIncorrectAnswerAlert() {
		String errorMessage = getString(R.string.pharmacy_securityquestions_dialog_incorrectanswer_text);

		new ApplicationErrorEvent(new AnalyticsEventInfo("pharmacy authentication", 1), errorMessage).post();
		showIncorrectAnswerDialog(R.string.pharmacy_securityquestions_dialog_incorrectanswer_title, errorMessage);
	}

	private void showIncorrectAnswerDialog(int title, final String message) {
		final SimpleAlertDialog dialog = new SimpleAlertDialog();
		// Setting host routes the OK click back to alertButtonPositiveClick.
		dialog.host = this;
		dialog.buildOneButtonDialog(this, title, message, R.string.common_ok).show();
	}

	private void displayNextQuestion() {
		// The next question is chosen from the whole set again, and setSecurityQuestion on the
		// fragment marks it asked and clears the previous answer.
		SecurityQuestion sq = SecurityQuestion.determineWhichQuestionToAsk(questions);
		fragment.setSecurityQuestion(sq);
	}

	@Override
	public void alertButtonPositiveClick(DialogInterface dialogInterface, Bundle bundle) {
		dialogInterface.dismiss();

		// A non-null bundle finishes the activity; with a null one only the dialog closes and the
		// next question stays up.
		if (bundle != null) {
			finish();
			return;
		}

	}

	@Override
	public void alertButtonNegativeClick(DialogInterface dialogInterface, Bundle bundle) {
		dialogInterface.dismiss();
	}

	@Override
	public String getFragmentAnalyticsFeatureName() {
		// Relies on fragment having been set in onCreate.
		return fragment.getAnalyticsFeatureName();
	}

	/*************************************************************************************************
	 *
	 * RESPONSE HANDLERS
	 *
	 *************************************************************************************************/

	/**
	 * Handler for received security question results
	 */
	public static class SecurityQuestionAnswerServiceHandlerListener implements
			ServiceHandlerListener<SecurityQuestionFragmentActivity> {
		@Override
		public void onSuccess(SecurityQuestionFragmentActivity target, Bundle response) {
			// The AnswerValidationResponse is read from the
			// PHARMACY_SECURITY_QUESTION_ANSWER_RESPONSE key and routed by validity.
			AnswerValidationResponse avr = response.getParcelable("PHARMACY_SECURITY_QUESTION_ANSWER_RESPONSE");
			target.handleSuccessfulResponse(avr);
		}

		@Override
		public void onAfterHandleMessage(SecurityQuestionFragmentActivity target, Bundle response) {
			// Closes the progress dialog opened in sendSecurityQuestionAnswer.
			target.hideProgressDialog();
		}

		@Override
		public void onError(SecurityQuestionFragmentActivity target, String msg) {
			// Errors are only shown as a message, and the current question stays on screen so the
			// user can try again.
			GUIUtil.displayMessage(target, msg);
		}
	}

	/**
	 * An instance field, not a constant, used as the handler tag for the profile request.
	 */
	String PHARMACY_GET_PROFILES_HANDLER_TAG = "PHARMACY_GET_PROFILES_HANDLER_TAG";

	private void invokeGetPatientProfilesService() {
		// Closed again by GetPatientProfilesServiceListener, in both onSuccess and onError.
		super.showProgressDialog(R.string.pharmacy_patients_loading);

		// Uses the getHandlerManager overload that takes the activity class rather than the
		// manager cached in onCreate.
		ServiceHandlerManager<SecurityQuestionFragmentActivity> mgr = getHandlerManager(SecurityQuestionFragmentActivity.class);

		startService(PatientProfilesIntentService.buildGetPatientProfilesIntent(this,
				mgr.getServiceHandler(PHARMACY_GET_PROFILES_HANDLER_TAG,
						new SecurityQuestionFragmentActivity.GetPatientProfilesServiceListener())));
	}

	/**
	 * GetPatientProfiles listener class
	 *
	 */
	static class GetPatientProfilesServiceListener implements
			ServiceHandlerListener<SecurityQuestionFragmentActivity> {
		@Override
		public void onSuccess(SecurityQuestionFragmentActivity target, Bundle response) {
			// Profiles are stored in the repository before relationships are built from them, and
			// only after that does the home activity start.
			Log.v(LOG_TAG, "GetPatientProfilesServiceListener.onSuccess invoked");

			@SuppressWarnings("unchecked")
			ArrayList profiles = response
					.getParcelableArrayList("EXTRA_PHARMACY_PATIENT_PROFILES");

			Log.v(LOG_TAG,
					"GetPatientProfilesServiceListener.onSuccess caching patient profiles:" + profiles.size());

			//
			// put these in the repository
			target.getPharmacyUserRepo().setPatientProfiles(profiles);

			// now that we have patient profiles for the user, generate
			// possible relationships between user and patients
			UserRelationship.populateUserRelationshipsFromPatientProfiles(target.getPharmacyUserRepo());

			// hide the progress dialog and transition to the home activity
			target.hideProgressDialog();
			target.startHomeActivity();
		}

		/**
		 * Left empty because onSuccess and onError each close the progress dialog themselves.
		 */
		@Override
		public void onAfterHandleMessage(SecurityQuestionFragmentActivity target, Bundle response) {
		}

		@Override
		public void onError(SecurityQuestionFragmentActivity target, String errorMsg) {
			Log.v(LOG_TAG, "GetPatientProfilesServiceListener.onErrorA invoked");
			target.hideProgressDialog();
			// Offers a retry or an exit instead of leaving the user on the question screen.
			target.showPatientProfileServiceErrorDialog();
		}

	}

	private void showPatientProfileServiceErrorDialog() {

		final SecurityQuestionFragmentActivity thisActivity = this;
		new AlertDialog.Builder(this)
				.setMessage(
						getResources().getString(R.string.pharmacy_sign_in_patient_profile_service_call_failed_title_text))
				.setPositiveButton(
						getResources()
								.getString(R.string.pharmacy_sign_in_patient_profile_service_call_retry_text),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Retry runs the whole profile request again, with a new progress
								// dialog.
								invokeGetPatientProfilesService();
							}
						})
				.setNegativeButton(
						getResources().getString(
								R.string.pharmacy_sign_in_patient_profile_service_call_failed_try_later_text),
						new DialogInterface.OnClickListener() {
							// Sign-in status and machine token were saved in handleCorrectAnswer,
							// and finishing here does not undo them.
							public void onClick(DialogInterface dialog, int which) {
								((Activity) thisActivity).finish();
							}
						}).create().show();
	}

}
