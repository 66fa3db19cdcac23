package com.taltelin.mobile.pharmacy.service.is;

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
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.PrescriptionDetailResponse;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.RefillEvent;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.PrescriptionDetailsWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.mocks.MockPrescriptionDetailsWebService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.List;

import javax.inject.Inject;

/**
 * IntentService for gathering data for displaying the Prescription Detail screens.
 * 
 * 
 */
public class PrescriptionDetailIntentService extends IntentService implements TaltelinContextProvider {

	/**
	 * Tag for every verbose log line written by this service; it matches the worker thread name
	 * passed to the superclass.
	 */
	private static final String LOG_TAG = "PrescriptionDetailIntentService";

	/**
	 * Extra key for the reply Messenger. It is private, so callers must build the intent through
	 * createPrescriptionDetailIntentService for the reply to arrive.
	 */
	private static final String MESSENGER = "Messenger";

	public static final String EXTRA_PATIENT_NUMBER = "EXTRA_PATIENT_NUMBER";
	public static final String EXTRA_PRESCRIPTION_DETAILS = "EXTRA_PRESCRIPTION_DETAILS";
	public static final String EXTRA_PRESCRIPTION_NUMBER = "EXTRA_PRESCRIPTION_NUMBER";

	/**
	 * Set only by the two-argument onHandleIntent overload, so a test run always reads mock data
	 * no matter what the feature toggle says.
	 */
	private boolean usingMockWebService = false;
	/**
	 * Refreshed from the development mode toggle on every request, so a changed toggle takes
	 * effect on the next intent.
	 */
	private boolean useMockConfigured = false;

	@Inject
	PrescriptionDetailsWebServiceAdapter webServiceAdapter;

	/**
	 * Service name
	 */
	public static final String TAG_SERVICE_NAME = "PrescriptionDetailIntentService";

	/**
	 * Default Constructor
	 */
	public PrescriptionDetailIntentService() {
		// IntentService uses this name for its single worker thread, so intents are handled one at
		// a time, in order.
		super(TAG_SERVICE_NAME);
	}

	/**
	 * Static method that creates the proper intent to call this service.
	 * 
	 * @param context
	 *            The context of the app.
	 * @param h
	 *            The Handler object passed in to return data.
	 * @param patientNumber
	 *            The patient Number for which the prescription details are requested
	 * @param prescriptionNumber
	 *            The Prescription Number for which you need the details
	 * @return the Intent for creating the task.
	 */
	public static Intent createPrescriptionDetailIntentService(Context context, Handler h, String patientNumber,
			String prescriptionNumber) {
		Log.v(LOG_TAG, "createPrescriptionDetailIntentService invoked");
		Intent intent = new Intent(context, PrescriptionDetailIntentService.class);

		// The Messenger wraps the caller's Handler so that replies are posted on that Handler's
		// thread rather than on the service's worker thread.
		Messenger messenger = new Messenger(h);

		intent.putExtra(MESSENGER, messenger);
		intent.putExtra(EXTRA_PATIENT_NUMBER, patientNumber);
		intent.putExtra(EXTRA_PRESCRIPTION_NUMBER, prescriptionNumber);

		return intent;
	}

	// The key bundle that is sent back to the handler
	private Bundle successBundle;
	/**
	 * Held in a field because processRequest sends its own reply, and onHandleIntent needs the
	 * same Messenger when an exception is caught.
	 */
	private Messenger messenger;

	/**
	 * Getter to the bundle returned to the handler to help with testing.
	 * 
	 * @return Value done by onHandleIntent
	 */
	public Bundle getSuccessBundle() {
		return successBundle;
	}

	/**
	 * Unit Test run
	 * 
	 * @param deliveredIntent
	 *            Intent being tested
	 * @param context
	 *            Current context
	 */
	public void onHandleIntent(Intent deliveredIntent, Context context) {
		// Setup the flag used to determine whether a mock is used or not
		usingMockWebService = true;
		// A service built directly in a test has no base context until one is attached here;
		// getTaltelinContext and the mock data loader both depend on it.
		attachBaseContext(context);
		this.onHandleIntent(deliveredIntent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Injection happens in onCreate, before any intent is delivered. The test path that skips
		// onCreate leaves webServiceAdapter null, but it always reads mock data, so the adapter is
		// never touched.
		PharmacyComponentProvider.getInstance().getComponent().inject(this);
	}

	/**
	 * Handle Intent (non-Javadoc).
	 * 
	 * @see android.app.IntentService#onHandleIntent(Intent intent)
	 */
	@Override
	protected void onHandleIntent(Intent deliveredIntent) {
		Log.v(LOG_TAG, "onHandleIntent invoked");
		// Check the Dev Mode toggle
		useMockConfigured = !usingMockWebService && ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
		        FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE);
		// Get the Messenger
		messenger = deliveredIntent.getParcelableExtra(MESSENGER);
		// This message is filled only by the catch blocks. On success processRequest has already
		// replied, which is why the method returns early.
		Message message = Message.obtain();
		try {
			// Build the parameters for our web service.
			processRequest(deliveredIntent);
			return;
		} catch (ApplicationException e) {
			Log.v(LOG_TAG, "onHandleIntent threw exception: " + e.getMessage());
			Bundle errorBundle = new Bundle();
			errorBundle.putString(
			        "ERROR",
			        "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
			message.setData(errorBundle);
		} catch (WebServiceResponseException wsre) {
			Bundle errorBundle = new Bundle();
			// A 401 is sent as the parcelable error object under its own key, so the handler can
			// tell an authorization failure apart from a generic error text.
			if (wsre.getWebServiceResponseError() != null && wsre.getWebServiceResponseError().getStatus() == 401) {
				errorBundle.putParcelable("SERVICE_ERROR_PHARMACY_UNAUTHORIZED",
				        wsre.getWebServiceResponseError());
				message.setData(errorBundle);
			}
			else {
				errorBundle.putString("ERROR", wsre.getMessage());
				message.setData(errorBundle);
			}
		}

		sendMessage(messenger, message);

	}

	/**
	 * Calls the appropriate web services to return the desired prescriptionDetails. This prescription object will be
	 * parcelable in the bundle so it needs to be constructed here in the service as well as in the web service to set
	 * the derived member variables.
	 * 
	 * @param deliveredIntent
	 *            The delivered intent with appropriate member information
	 * @throws WebServiceResponseException
	 *             in case of an unexpected response from the Taltelin Web API
	 * @throws ApplicationException
	 *             in case of problems getting the data from the Taltelin Web API
	 */
	private void processRequest(Intent deliveredIntent) throws ApplicationException, WebServiceResponseException {

		String patientNumber = deliveredIntent.getStringExtra(EXTRA_PATIENT_NUMBER);
		String prescriptionNumber = deliveredIntent.getStringExtra(EXTRA_PRESCRIPTION_NUMBER);
		// Get the messenger
		messenger = deliveredIntent.getParcelableExtra(MESSENGER);
		// Query the service
		PrescriptionDetailResponse prescriptionDetailResponse = null;
		// Mock data is used when either the test flag or the development toggle is on.
		if (usingMockWebService || useMockConfigured) {
			Log.v(LOG_TAG, "processRequest getting response via mock data");
			prescriptionDetailResponse = MockPrescriptionDetailsWebService.getResponseData(this);
		}
		else {
			Log.v(LOG_TAG, "processRequest getting response via call to WebServiceAdapter");
			prescriptionDetailResponse = webServiceAdapter.getPrescriptionDetailResponse(patientNumber,
			        prescriptionNumber);
		}

		// A null response is not treated as an error. It is still sent on as the details extra, so
		// the handler receives null.
		if (prescriptionDetailResponse != null) {
			List<RefillEvent> refills = prescriptionDetailResponse.getRefillEvents();
			// Refill events are assumed to be non-null whenever the response itself is non-null.
			Log.v(LOG_TAG, "processRequest number of refills:" + refills.size());
			// Refills are sorted in place before the response is parcelled, so the handler sees
			// them already in order.
			RefillEvent.sortTheRefills(refills);
		}

		Message message = createDetailsMessage(prescriptionDetailResponse);
		sendMessage(messenger, message);
	}

	/**
	 * bundles the prescription details response to send back to the handler
	 * 
	 * @param prescriptionResponse
	 *            the prescription details response
	 * @return the message holding the success bundle
	 */
	private Message createDetailsMessage(PrescriptionDetailResponse prescriptionResponse) {
		Message message = Message.obtain();
		// The bundle is kept in a field so tests can read what was sent through getSuccessBundle.
		successBundle = new Bundle();
		successBundle.putParcelable(EXTRA_PRESCRIPTION_DETAILS, prescriptionResponse);
		message.setData(successBundle);
		return message;
	}

	/**
	 * Sends a message back to the messenger passed in with the bundle.
	 * 
	 * @param messenger
	 *            the callback messenger passed to the service
	 * @param message
	 *            the message to be sent
	 */
	private void sendMessage(Messenger messenger, Message message) {
		Log.v(LOG_TAG, "sendMessage invoked");
		try {
			// The reply is lost, not retried, if the receiving side is gone.
			messenger.send(message);
		} catch (RemoteException e) {
			Log.v(LOG_TAG, "Error sending message:" + e.getMessage());
		}
	}

	protected PharmacyUserRepo getPharmacyUserRepo() {
		return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
	}

	@Override
	public TaltelinContext getTaltelinContext() {
		// This cast fails unless the Application implements TaltelinContextProvider.
		return ((TaltelinContextProvider) this.getApplication()).getTaltelinContext();
	}

}
