package com.taltelin.mobile.pharmacy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerRequest;
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationRequest;
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.AuthenticationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestion;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestionAnswer;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestions;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.PharmacyAuthenticationWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.mocks.MockPharmacyAuthenticationServices;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.List;

import javax.inject.Inject;

/**
 * This abstracts the dependencies behind authenticating a pharmacy user and returning a status back to
 * whomever sent them.
 */
public class PharmacyAuthenticationIntentService extends IntentService implements TaltelinContextProvider {

	/**
	 * Signals to service that a security question request is being made.
	 */
	private static final int SECURITY_QUESTION = 2;

	/**
	 * Signals to service that a security question has been sent for validation.
	 */
	private static final int VALIDATE_ANSWER = 3;
	
	/**
	 * Signals to service that a get all security questions request has been sent.
	 */
	private static final int SECURITY_QUESTIONS = 4;

	/** log tag */
	private static final String LOG_TAG = "PharmacyAuthenticationIntentService";

	/** extra service key */
	private static final String PHARMACY_AUTH_SERVICE_KEY = "PHARMACY_AUTH_SERVICE_KEY";

	/** extra response statement */
	public static final String PHARMACY_AUTH_RESPONSE = "PHARMACY_AUTH_RESPONSE";

	/** Message signature */
	private static final String MESSENGER = "Messenger";

	/** Pharmacy password */
	private static final String PHARMACY_PASSWORD = "PHARMACY_PASSWORD";
	
	/** Pharmacy userID */
	private static final String PHARMACY_USERID = "PHARMACY_USERID";
	
	/** Pharmacy security question */
	public static final String PHARMACY_SECURITY_QUESTION = "PHARMACY_SECURITY_QUESTION";
	
	/** Pharmacy security question Trusted? */
	public static final String PHARMACY_SECURITY_QUESTION_TRUSTED = "PHARMACY_SECURITY_QUESTION_TRUSTED";
	
	/** Pharmacy security question answer */
	public static final String PHARMACY_SECURITY_QUESTION_ANSWER = "PHARMACY_SECURITY_QUESTION_ANSWER";
	
	/** Pharmacy security questions response */
	public static final String PHARMACY_SECURITY_QUESTION_ANSWER_RESPONSE = "PHARMACY_SECURITY_QUESTION_ANSWER_RESPONSE";

	/** Pharmacy security questions */
	public static final String PHARMACY_SECURITY_QUESTIONS = "PHARMACY_SECURITY_QUESTIONS";
	
	/** Signals to service that a token request is being made */
	private static final int SESSION_TOKEN = 1;

	/** Web service adapter used for pharmacy authentication requests */
	@Inject
	PharmacyAuthenticationWebServiceAdapter webServiceAdapter;

	/**
	 * Build intent for sending in a Pharmacy session token request
	 * 
	 * @param context
	 *            - application context
	 * @param handler
	 *            - handler responsible for handling reply messages from request.
	 * @return fully configured intent for service
	 */
	public static Intent buildSessionTokenIntent(final Context context, final Handler handler, final String userId,
			final String password) {
		// Credentials travel as plain string extras on the intent and are read back in the
		// SESSION_TOKEN case.
		Intent intent = new Intent(context, PharmacyAuthenticationIntentService.class);
		intent.putExtra(MESSENGER, new Messenger(handler));

		intent.putExtra(PHARMACY_USERID, userId);
		intent.putExtra(PHARMACY_PASSWORD, password);

		// Service keys run 1 to 4; 0, the default when the key is missing, has no case and only
		// logs.
		intent.putExtra(PHARMACY_AUTH_SERVICE_KEY, SESSION_TOKEN);
		return intent;
	}

	/**
	 * Build intent for sending in a Pharmacy security question request
	 * 
	 * @param context
	 *            - application context
	 * @param handler
	 *            - handler responsible for handling reply messages from request.
	 * @return fully configured intent for service
	 */
	public static Intent buildSecurityQuestionIntent(final Context context, final Handler handler) {
		Intent intent = new Intent(context, PharmacyAuthenticationIntentService.class);
		intent.putExtra(MESSENGER, new Messenger(handler));
		intent.putExtra(PHARMACY_AUTH_SERVICE_KEY, SECURITY_QUESTION);
		return intent;
	}
	
	/** 
	 * Build intent for sending in a Pharmacy security questions request
	 * @param context
	 * 			- application context
	 * @param handler
	 * 			- handler responsible for handling reply messages from request.
	 * @return fully configured intent.
	 */
	public static Intent buildSecurityQuestionsIntent(final Context context, final Handler handler) {
		Log.v(LOG_TAG, "buildSecurityQuestionsIntent");

		Intent intent = new Intent(context, PharmacyAuthenticationIntentService.class);
		intent.putExtra(MESSENGER, new Messenger(handler));
		intent.putExtra(PHARMACY_AUTH_SERVICE_KEY, SECURITY_QUESTIONS);
		return intent;
	}
	
	/**
	 * Build intent for sending in a Pharmacy security question answer
	 * @param context
	 * 			- application context
	 * @param handler
	 * 			- handler responsible for handling reply messages from request.
	 * @param question
	 * 			- security question selected by user
	 * @param answer
	 * 			- answer provided by user
	 * @param isTrustedDevice
	 * 			- trusted device check
	 * @return fully configured intent for service.
	 */
	public static Intent buildSecurityQuestionAnswerIntent(final Context context, final Handler handler,
			final SecurityQuestion question, final String answer, final Boolean isTrustedDevice) {
		
		Intent intent = new Intent(context, PharmacyAuthenticationIntentService.class);
		intent.putExtra(MESSENGER, new Messenger(handler));
		intent.putExtra(PHARMACY_AUTH_SERVICE_KEY, VALIDATE_ANSWER);
		intent.putExtra(PHARMACY_SECURITY_QUESTION, question);
		intent.putExtra(PHARMACY_SECURITY_QUESTION_ANSWER, answer);
		// Stored as a boolean extra; a null isTrustedDevice is unboxed by the intent and would
		// throw here.
		intent.putExtra(PHARMACY_SECURITY_QUESTION_TRUSTED, isTrustedDevice);
		return intent;
	}

	/**
	 * Default super constructor for service
	 */
	public PharmacyAuthenticationIntentService() {
		super("PharmacyAuthenticationIntentService");
	}

	/** {@inheritDoc} */
	@Override
	public void onCreate() {
		super.onCreate();
		// Injection must happen before onHandleIntent uses webServiceAdapter.
		PharmacyComponentProvider.getInstance().getComponent().inject(this);
	}

    /**
     * Responsible for delegating to the pharmacy authentication web service adapter and returning a status
     * to the requesting activity.
     * The service manages the user login as well as responding to pharmacy authentication challenges.
     * @param intent - {@link Intent} that initiated this service
     */
    @Override
	protected void onHandleIntent(final Intent intent) {

        Log.v(LOG_TAG, "PharmacyAuthenticationIntentService invoked");

		Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
		// This shared message is used only for error replies; success paths build their own
		// messages.
		Message message = Message.obtain();

		try {

			final int serviceKey = intent.getIntExtra(PHARMACY_AUTH_SERVICE_KEY, 0);
			Log.v(LOG_TAG, "PharmacyAuthenticationIntentService invoked with service key:" + serviceKey);
			switch (serviceKey) {

			// get session token
			//
			case SESSION_TOKEN:

				String userId = intent.getStringExtra(PHARMACY_USERID);
				String password = intent.getStringExtra(PHARMACY_PASSWORD);

        /*
         * Development mode uses mock responses instead of calling the pharmacy service.
         */
        AuthenticationResponse authenticationResponse = null;
        // With the development toggle on, the mock answers using only the user id and the password
        // is ignored.
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(), FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
            authenticationResponse = MockPharmacyAuthenticationServices.signIn(userId);
        }
        else {
            authenticationResponse = webServiceAdapter.getSessionToken(userId, password);
        }
				// The response is sent without a success check; the receiver has to inspect the
				// AuthenticationResponse itself.
				sendSigninReplyMessage(messenger, authenticationResponse);
				break;

			case SECURITY_QUESTIONS:
				List<SecurityQuestion> securityQuestions = null;
				if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(), FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
					securityQuestions = MockPharmacyAuthenticationServices.getSecurityQuestions();
				} else{
					securityQuestions = webServiceAdapter.getSecurityQuestions();
				}
				
				// An empty list counts as a failure, so the caller always gets at least one
				// question or an "ERROR" entry.
				if (securityQuestions != null && securityQuestions.size() > 0) {
					sendSecurityQuestionsReplyMessage(messenger, securityQuestions);
				} else {
					Log.e(LOG_TAG, "Error while trying to get security questions");
					Bundle bundle = new Bundle();
					bundle.putString("ERROR", "Error while trying to get security questions");
					message.setData(bundle);
					sendMessage(messenger, message);
				}
				break;
				
			case VALIDATE_ANSWER:

       SecurityQuestion question = (SecurityQuestion) intent.getParcelableExtra(PHARMACY_SECURITY_QUESTION);
       String answer = intent.getStringExtra(PHARMACY_SECURITY_QUESTION_ANSWER);
       Boolean isTrustedDevice = intent.getBooleanExtra(PHARMACY_SECURITY_QUESTION_TRUSTED, false);
       // The trusted flag is stored on the user before validation, so it stays set even if
       // validation fails.
       getPharmacyUserRepo().getPharmacyUser().setTrustedDevice(isTrustedDevice);
       // Throws if no question extra was passed; the outer catch turns that into the generic error
       // reply.
       SecurityQuestionAnswer theAnswer = new SecurityQuestionAnswer(question.getId(), answer, question.getGroupNumber());
       AnswerRequest answerRequest = new AnswerRequest();
       // Exactly one answer is sent per request.
       answerRequest.getRequest().add(theAnswer);
       AnswerValidationRequest validationRequest = new AnswerValidationRequest();
       validationRequest.setAnswerValidationRequest(answerRequest);
       validationRequest.setTrustedDevice(isTrustedDevice);

       try {
      	 AnswerValidationResponse theResponse = null;
      	 if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(), FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
      		 // The mock validates from the user repo rather than from the request built above.
      		 theResponse = MockPharmacyAuthenticationServices.answerSecurityQuestions(getPharmacyUserRepo());
          } else {
         	theResponse = webServiceAdapter.verifySecurityQuestionAnswer(validationRequest);
          }
         	sendSecurityQuestionAnswerReplyMessage(messenger, theResponse);
       } 
       catch (WebServiceResponseException e) {

           Log.e(LOG_TAG, "Error while trying to validate security questions");
           Bundle bundle = new Bundle();
           bundle.putString("ERROR", "Error while trying to validate security questions");
           message.setData(bundle);
           sendMessage(messenger, message);
       }

       break;
			default:
				// An unknown key sends no reply, so the caller's handler waits with no message.
				Log.v(LOG_TAG, "Unexpected onHandleIntent value <" + serviceKey + "> received");
				break;
			}
		}
		catch (WebServiceResponseException e) {
			Log.e(LOG_TAG, "Error while trying to authenticate pharmacy user type a", e);

			Bundle bundle = new Bundle();

			// A 401 is passed on as the full error object under its own key so the caller can tell
			// a rejected sign-in from other failures.
			if (e.getWebServiceResponseError() != null && e.getWebServiceResponseError().getStatus() == 401) {
			    // Return the service error to the caller so it knows exactly what the problem is:
				bundle.putParcelable("SERVICE_ERROR_PHARMACY_UNAUTHORIZED", e.getWebServiceResponseError());
				message.setData(bundle);
			}
			else {
				// Other service errors pass the exception text under "ERROR", which may be null.
				bundle.putString("ERROR", e.getMessage());
				message.setData(bundle);
			}
			sendMessage(messenger, message);
		}
		catch (Exception e) {
			Log.e(LOG_TAG, "Error while trying to authenticate pharmacy user type b", e);

			Bundle bundle = new Bundle();
			bundle.putString("ERROR",
					"We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
			message.setData(bundle);

			sendMessage(messenger, message);
		}
	}

	/**
	 * Send service message with authentication response payload
	 * 
	 * @param messenger
	 *            - messenger returning message to sender
	 * @param authenticationResponse
	 *            - {@link AuthenticationResponse} object containing the sign in response to be
	 *            returned to message recipient
	 */
	private void sendSigninReplyMessage(final Messenger messenger, final AuthenticationResponse authenticationResponse) {
		// Each reply builds a fresh message so payloads never mix with the shared error message.
		Message message = Message.obtain();
		Bundle data = new Bundle();
		data.putParcelable(PHARMACY_AUTH_RESPONSE, authenticationResponse);
		message.setData(data);

		sendMessage(messenger, message);
	}
	
	/**
	 * Send service message with security questions payload
	 * 
	 * @param messenger
	 *            - messenger returning message to sender
	 * @param securityQuestions
	 *            - list containing security questions to be
	 *            returned to message recipient
	 */
	private void sendSecurityQuestionsReplyMessage(final Messenger messenger, final List<SecurityQuestion> securityQuestions) {
		// The list is wrapped in SecurityQuestions so it can go into the bundle as a single
		// parcelable.
		SecurityQuestions theSecurityQuestions = new SecurityQuestions(securityQuestions);
		Message message = Message.obtain();
		Bundle data = new Bundle();
		data.putParcelable(PHARMACY_SECURITY_QUESTIONS, theSecurityQuestions);
		message.setData(data);

		sendMessage(messenger, message);
	}
	
	/**
	 * Send service message with security question answer validation payload
	 * @param messenger
	 * 			- messenger returning message to sender
	 * @param securityQuestionsResponse
	 * 			- security question answer validation response
	 */
	private void sendSecurityQuestionAnswerReplyMessage(final Messenger messenger, final AnswerValidationResponse securityQuestionsResponse) {
		Message message = Message.obtain();
		Bundle data = new Bundle();
		data.putParcelable(PHARMACY_SECURITY_QUESTION_ANSWER_RESPONSE, securityQuestionsResponse);
		message.setData(data);

		sendMessage(messenger, message);
	}

	/**
	 * @param messenger
	 *            - messenger returning message to sender
	 * @param message
	 *            - message created for sender
	 */
	private void sendMessage(final Messenger messenger, final Message message) {
		try {

			// A missing messenger throws here unguarded, because only RemoteException is caught.
			messenger.send(message);
		}
		catch (RemoteException e) {
			// A failed send means the caller is gone; it is logged and the request ends without
			// retry.
			Log.w(LOG_TAG, "Error sending message", e);
		}
	}

    /**
     * @return pharmacy user repo
     */
    protected PharmacyUserRepo getPharmacyUserRepo() {
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }
	@Override
	public TaltelinContext getTaltelinContext() {
		// The application must implement TaltelinContextProvider or this cast fails.
		return ((TaltelinContextProvider)this.getApplication()).getTaltelinContext();
	}

}
