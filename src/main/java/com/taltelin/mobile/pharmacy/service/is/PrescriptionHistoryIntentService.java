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
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.NewPrescriptionHistoryResponse;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.PrescriptionHistory;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.TransactionHistoryWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.mocks.MockTransactionHistoryWebService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This class extends an IntentService and retrieves the Pharmacy transaction history
 * 
 * 
 */
public class PrescriptionHistoryIntentService extends IntentService implements TaltelinContextProvider {

	/**
	 * Tag for every verbose log line written by this service.
	 */
	private static final String LOG_TAG = "PrescriptionHistoryIntentService";

	/**
	 * Public key, so callers may build the intent themselves, but the extra must hold a Messenger
	 * or no reply can be sent.
	 */
	public static final String EXTRA_MESSENGER = "EXTRA_MESSENGER";
	public static final String EXTRA_PATIENT_NUMBER = "EXTRA_PATIENT_NUMBER";
	public static final String EXTRA_PRESCRIPTION_HISTORY_LIST = "EXTRA_PRESCRIPTION_HISTORY_LIST";

	@Inject
	TransactionHistoryWebServiceAdapter webServiceAdapter;

	/**
	 * Default Constructor
	 */
	public PrescriptionHistoryIntentService() {
		// This name is used for the single worker thread, which handles queued intents one at a
		// time.
		super("PrescriptionHistoryIntentService");
	}

	public PrescriptionHistoryIntentService(String name) {
		super(name);
	}

	private Messenger messenger;

	private Bundle successBundle;

	/**
	 * Set by the test overload but never read here. Mock data is chosen by the development toggle
	 * alone.
	 */
	private boolean isUnitTest = false;

	/**
	 * Creates the appropriate intent for this intentservice
	 * 
	 * @param context
	 *            The context of the app.
	 * @param handler
	 *            The Handler object passed in to return data.
	 * @param patientNumber
	 *            The patient Number
	 * @return the Intent for creating the task.
	 */
	public static Intent buildPrescriptionHistoryIntent(Context context, Handler handler, String patientNumber) {
		Intent intent = new Intent(context, PrescriptionHistoryIntentService.class);
		intent.putExtra(EXTRA_PATIENT_NUMBER, patientNumber);
		intent.putExtra(EXTRA_MESSENGER, new Messenger(handler));
		return intent;
	}

	/**
	 * Getter to the bundle returned to the handler to help with testing.
	 * 
	 * @return success bundle.
	 */
	public Bundle getSuccessBundle() {
		return successBundle;
	}

	/**
	 * Unit Test run
	 * 
	 * @param deliveredIntent
	 *            intent delivered to the intentservice
	 * @param context
	 *            current context
	 */
	public void onHandleIntent(Context context, Intent deliveredIntent) {
		// Attaching a base context lets a directly built service reach the application and its
		// resources when no system onCreate has run.
		this.attachBaseContext(context);
		this.isUnitTest = true;
		this.onHandleIntent(deliveredIntent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Injection happens before the first intent. The test path skips onCreate, so it needs the
		// development toggle on to avoid a null adapter.
		PharmacyComponentProvider.getInstance().getComponent().inject(this);
	}

	/**
	 * (non-Javadoc).
	 * 
	 * @see android.app.IntentService#onHandleIntent(Intent intent)
	 */
	@Override
	protected void onHandleIntent(Intent deliveredIntent) {
		// Each outcome sends exactly one reply: success from processRequest, or an error from the
		// matching handler.
		try {
			processRequest(deliveredIntent);
		} catch (WebServiceResponseException e) {
			processWebServiceException(e);
		} catch (ApplicationException e) {
			processApplicationException(e);
		}
	}

	/**
	 * Processes the request to gather the desired pharmacy transaction history.
	 * 
	 * @param deliveredIntent
	 *            The delivered intent with appropriate member information
	 * @throws ApplicationException
	 *             in case of problems getting the data from the Taltelin Web API
	 * @throws WebServiceResponseException
	 *             in case of an unexpected response from the Taltelin Web API
	 */
	private void processRequest(Intent deliveredIntent) throws ApplicationException, WebServiceResponseException {

		String patientNumber = deliveredIntent.getStringExtra(EXTRA_PATIENT_NUMBER);
		// Stored before any service call, so the exception handlers can reply to the same
		// Messenger.
		messenger = deliveredIntent.getParcelableExtra(EXTRA_MESSENGER);
		NewPrescriptionHistoryResponse history;
		List<PrescriptionHistory> prescriptionHistoryList = new ArrayList<PrescriptionHistory>();

		if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
		        FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
			history = MockTransactionHistoryWebService.getTransactionHistory(this);
		}
		else {
			history = webServiceAdapter.getTransactionHistory(patientNumber);
		}

		// Both order lists must be non-null; a null history or list throws here before any reply
		// is sent.
		Log.v(LOG_TAG,
		        "processRequest received recentOrders:" + history.getRecentOrders().size() + "   pastOrders:"
		                + history.getPastOrders().size());
		// Combine recent and past orders into one list
		prescriptionHistoryList.addAll(history.getRecentOrders());
		// Recent orders come first, then past orders. For example, 2 recent and 5 past give a list
		// of 7 with the recent ones at indexes 0 and 1.
		prescriptionHistoryList.addAll(history.getPastOrders());

		Log.v(LOG_TAG, "processRequest returning prescriptions:" + prescriptionHistoryList.size());

		Message message = buildMessage(prescriptionHistoryList);
		sendMessage(message);
	}

	/**
	 * Builds a message back to the Messenger.
	 * 
	 * @param result
	 *            the prescription history to send
	 * @return Message built.
	 */
	private Message buildMessage(List<PrescriptionHistory> result) {

		successBundle = new Bundle();
		// Copied into an ArrayList because putParcelableArrayList requires that concrete type.
		successBundle.putParcelableArrayList(EXTRA_PRESCRIPTION_HISTORY_LIST, new ArrayList<PrescriptionHistory>(
		        result));
		Message message = Message.obtain();
		message.setData(successBundle);
		return message;
	}

	/**
	 * Builds a message when an ApplicationException is raised
	 * 
	 * @param ae
	 *            the exception raised
	 */
	private void processApplicationException(ApplicationException ae) {
		Message message = Message.obtain();
		Log.v(LOG_TAG, "onHandleIntent threw exception: " + ae.getMessage());
		Bundle errorBundle = new Bundle();
		errorBundle
		        .putString(
		                "ERROR",
		                "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
		message.setData(errorBundle);
		sendMessage(message);
	}

	private void processWebServiceException(WebServiceResponseException wsre) {
		Message message = Message.obtain();
		Bundle errorBundle = new Bundle();
		// A 401 is sent as the error object under a dedicated key; every other failure is sent as
		// the exception message under ERROR.
		if (wsre.getWebServiceResponseError() != null && wsre.getWebServiceResponseError().getStatus() == 401) {
			errorBundle.putParcelable("SERVICE_ERROR_PHARMACY_UNAUTHORIZED",
			        wsre.getWebServiceResponseError());
			message.setData(errorBundle);
		}
		else {
			errorBundle.putString("ERROR", wsre.getMessage());
			message.setData(errorBundle);
		}
		sendMessage(message);
	}

	/**
	 * Sends a message back to the messenger passed in with the bundle.
	 * 
	 * @param message
	 *            the message to be sent
	 */
	private void sendMessage(Message message) {
		try {
			// If the receiver has died, the failure is only logged and the result is dropped.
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
		// Requires the Application to implement TaltelinContextProvider, otherwise this throws
		// ClassCastException.
		return ((TaltelinContextProvider) this.getApplication()).getTaltelinContext();
	}
}
