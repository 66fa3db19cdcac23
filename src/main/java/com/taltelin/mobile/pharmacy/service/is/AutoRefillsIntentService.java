package com.taltelin.mobile.pharmacy.service.is;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillEnrollRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillEnrollmentStateList;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillPrescriptionEnrollResponseMaster;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsEnrollResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsInfoResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentResponse;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.AutoRefillsWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.mocks.MockAutoRefillsWebService;
import com.taltelin.mobile.service.AbstractIntentService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.json.JsonHelper;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * This intent service is responsible for getting the data necessary to do the auto refills
 * operations: fetching refills, saving prescription enrollment states, program
 * enrollment/unenrollment and fetching the enrollment info.
 */
public class AutoRefillsIntentService extends AbstractIntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = "AutoRefillsIntentService";

    /**
     * This bundle key is used to move auto refills request and response information
     * into and out of the message bundle that can be sent back into the application
     * post completion.
     * <p>
     * Production quality code uses this key to move an 'Auto Refills Service Key' value into
     * the intent.
     */
    public static final String AUTO_REFILLS_SERVICE_KEY = "AUTO_REFILLS_SERVICE_KEY";

    /**
     * This bundle key is used to move auto refills request and response information
     * into and out of the message bundle that can be sent back into the application
     * post completion.
     * <p>
     * Production quality code uses this key to move an 'Auto Refills Enrollment Request List'  into
     * the intent.
     */
    public static final String EXTRA_AUTO_REFILLS_ENROLLMENT_REQUEST_LIST_KEY =
            "EXTRA_AUTO_REFILLS_ENROLLMENT_REQUEST_LIST_KEY";

    /**
     * This bundle key is used to move auto refills request and response information
     * into and out of the message bundle that can be sent back into the application
     * post completion.
     * <p>
     * Production quality code uses this key to move an 'Auto Refills Enrollment Response'  from the
     * intent back to the activity via the Message.
     */
    public static final String EXTRA_AUTO_REFILLS_ENROLLMENT_RESPONSE_KEY =
            "EXTRA_AUTO_REFILLS_ENROLLMENT_RESPONSE_KEY";

    /**
     * Identifies that the request is for getting the auto refills for a patient.
     */
    public static final int AUTO_REFILLS_SERVICE_KEY_GET_REFILLS_VALUE = 1;

    /**
     * Identifies that the request is for saving the Prescriptions' enrollment states.
     */
    public static final int AUTO_REFILLS_SERVICE_KEY_PRESCRIPTION_ENROLLMENT_VALUE = 2;

    /**
     * Identifies that the request is for doing patient program enrollment/unenrollment.
     */
    public static final int AUTO_REFILLS_SERVICE_KEY_PROGRAM_ENROLLMENT_VALUE = 3;

    /**
     * Identifies that the request is for getting the auto refills enrollment info (attempt to
     * re-enroll) for a patient.
     */
    public static final int AUTO_REFILLS_SERVICE_KEY_GET_INFO_VALUE = 4;

    /**
     * Filled by AutoRefillsIntentService_MembersInjector during onCreate. It must not be private
     * because the injector assigns it directly.
     */
    @Inject
	AutoRefillsWebServiceAdapter webServiceAdapter;
    /**
     * Required no-arg constructor.
     */
	public AutoRefillsIntentService() {
		// Used to name the worker thread, important only for debugging.
		super("AutoRefillsIntentService");
	}

    /**
     * Builds an intent for fetching Auto Refills for a patient.
     *
     * @param context
     *            Context from the caller.
     * @param handler
     *            The handler that will receive the message after the Intent Service is done
     *            with the Auto Refills request.
     * @param patientNumber The patient number to use for the data fetch.
     * @return The intent to start the service.
     */
    public static Intent buildGetAutoRefillsForAPatientIntent(Context context, Handler handler,
            String patientNumber) {
        Intent intent = new Intent(context, AutoRefillsIntentService.class);
        // Every builder stores the reply Messenger under this literal key, and onHandleIntent
        // reads it back under the same key.
        intent.putExtra("Messenger", new Messenger(handler));
        // Selects the branch in processRequest. A key missing from this set falls to the default
        // case, which only logs and sends no reply.
        intent.putExtra(AUTO_REFILLS_SERVICE_KEY, AUTO_REFILLS_SERVICE_KEY_GET_REFILLS_VALUE);
        intent.putExtra(AutoRefillsGetListIntentPackager.EXTRA_PATIENT_NUMBER_KEY, patientNumber);

        return intent;
    }

    /**
     * Builds an intent for saving the Prescriptions' enrollment states.
     *
     * @param context
     *            Context from the caller.
     * @param handler
     *            The handler that will receive the message after the Intent Service is done
     *            with the Prescriptions' enrollments save.
     * @param list The list of Prescription enrollment requests to save to the server.
     * @return The intent to start the service.
     */
    public static Intent buildSavePrescriptionEnrollmentStatesIntent(Context context, Handler handler,
            AutoRefillEnrollmentStateList list) {
        Intent i = new Intent(context, AutoRefillsIntentService.class);
        i.putExtra("Messenger", new Messenger(handler));
        i.putExtra(AUTO_REFILLS_SERVICE_KEY,
                AUTO_REFILLS_SERVICE_KEY_PRESCRIPTION_ENROLLMENT_VALUE);
        // Read back under the same key in processPrescriptionEnrollmentRequest, and echoed to the
        // caller with the response.
        i.putExtra(EXTRA_AUTO_REFILLS_ENROLLMENT_REQUEST_LIST_KEY, list);

        return i;
    }

    /**
     * Builds an intent for one of the following:
     * <ul>
     * <li>Enroll a patient in the auto refill program</li>
     * <li>Un-enroll a patient from the auto refill program</li>
     * </ul>
     *
     * @param context
     *            Context from the caller.
     * @param handler
     *            The handler that will receive the message after the Intent Service is done
     *            with the enrollment/unenrollment request.
     * @param request The request that has the details on how to enroll/unenroll the patient.
     * @return The intent to start the service.
     */
    public static Intent buildProgramEnrollmentIntent(Context context, Handler handler,
            AutoRefillsProgramEnrollmentRequest request) {
        Intent i = new Intent(context, AutoRefillsIntentService.class);
        i.putExtra("Messenger", new Messenger(handler));
        i.putExtra(AUTO_REFILLS_SERVICE_KEY, AUTO_REFILLS_SERVICE_KEY_PROGRAM_ENROLLMENT_VALUE);
        // The key belongs to the packager because unpackRequest reads it from there.
        i.putExtra(AutoRefillsProgramEnrollmentIntentPackager.EXTRA_AUTO_REFILLS_ENROLL_UNENROLL_REQUEST_KEY,
                request);

        return i;
    }

    /**
     * Builds an intent for getting the Auto Refills info (such as the telephone number to call
     * for re-enrollment) for a patient.
     *
     * @param context
     *            Context from the caller.
     * @param handler
     *            The handler that will receive the message after the Intent Service is done
     *            with the enrollment info fetch.
     * @param patientNumber The patient number to use for the data fetch.
     * @return The intent to start the service.
     */
    public static Intent buildGetAutoRefillInfoIntent(Context context, Handler handler,
            String patientNumber) {
        Intent intent = new Intent(context, AutoRefillsIntentService.class);
        intent.putExtra("Messenger", new Messenger(handler));
        intent.putExtra(AUTO_REFILLS_SERVICE_KEY, AUTO_REFILLS_SERVICE_KEY_GET_INFO_VALUE);
        // Uses the enroll-info packager's key so that packager can unpack it.
        intent.putExtra(AutoRefillsIntentPackagerForEnrollInfo.EXTRA_PATIENT_NUMBER_KEY, patientNumber);

        return intent;
    }

    /**
     * Takes the reply messenger from the intent, processes the request and reports
     * any failure back through the messenger.
     * <p>
     * @param intent parsed information about the REST request to perform.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.v(LOG_TAG, "onHandleIntent invoked");

        // The messenger must be set before processing, because both the success path and the
        // exception handlers reply through it.
        messenger = (Messenger) intent.getParcelableExtra("Messenger");

        // Only these two exception types are turned into error replies; any other exception leaves
        // this method unhandled.
        try {
            processRequest(intent);
        } catch (WebServiceResponseException e) {
            processWebServiceException(e);
        } catch (ApplicationException e) {
            processApplicationException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs in onCreate so webServiceAdapter is set before any onHandleIntent call
        // uses it.
        PharmacyComponentProvider.getInstance().getComponent().inject(this);
    }

    /**
     * Inspects the service key to determine which request was made, performs the action
     * if the key is famliar and logs it if not.
     * <p>
     * @param intent
     *      The intent from onHandle
     * @throws WebServiceResponseException
     *      If the server returns a response that we perceive as being an error.
     * @throws ApplicationException
     *      If something within the application failed that prevented a request from being handled.
     */
    private void processRequest(Intent intent) throws ApplicationException, WebServiceResponseException {
        // Defaults to 0, which matches no case, so an Intent without the key only produces a log
        // line and no reply.
        int serviceKey = intent.getIntExtra(AUTO_REFILLS_SERVICE_KEY, 0);
        Log.v(LOG_TAG, "onHandleIntent invoked with service key:" + serviceKey);

        switch (serviceKey) {
        case AUTO_REFILLS_SERVICE_KEY_GET_REFILLS_VALUE:
            processGetAutoRefillsRequest(intent);
            break;

        case AUTO_REFILLS_SERVICE_KEY_PRESCRIPTION_ENROLLMENT_VALUE:
            processPrescriptionEnrollmentRequest(intent);
            break;

        case AUTO_REFILLS_SERVICE_KEY_PROGRAM_ENROLLMENT_VALUE:
            processProgramEnrollmentRequest(intent);
            break;

        case AUTO_REFILLS_SERVICE_KEY_GET_INFO_VALUE:
            processGetEnrollInfoRequest(intent);
            break;

        default:
            Log.v(LOG_TAG, "Unexpected onHandleIntent value <" + serviceKey + "> received");
        }
    }

    /**
     * Sends a Message back to the calling activity with a WebServiceResponseError
     * or String as determined by the parameters from the web service response.
     *
     * @param e
     *         WebServiceResponseException to handle
     */
    private void processWebServiceException(WebServiceResponseException e) {
        // An unauthorized response is passed back as the error itself; anything else as its message.
        Message m = Message.obtain();

        Bundle bundle = new Bundle();
        // A 401 status sends the whole error object back under its own key so the caller can tell
        // it apart from other failures. Every other failure sends only the message text under
        // "ERROR".
        if ((e.getWebServiceResponseError() != null)
                && (e.getWebServiceResponseError().getStatus() == 401)) {

            bundle.putParcelable("SERVICE_ERROR_PHARMACY_UNAUTHORIZED",
                    e.getWebServiceResponseError());
            m.setData(bundle);
        } else {
            bundle.putString("ERROR", e.getMessage());
            m.setData(bundle);
        }
        this.sendMessage(LOG_TAG, m);
    }

    /**
     * Sends a Message back to the calling activity with an error String if
     * a catchall ApplicationException occurred.
     *
     * @param e
     *         ApplicationException to handle
     */
    private void processApplicationException(ApplicationException e) {
        Message m = Message.obtain();
        // The exception text goes only to the log; the caller always gets the same fixed message.
        Log.v(LOG_TAG, "onHandleIntent threw exception: " + e.getMessage());
        Bundle bundle = new Bundle();
        bundle.putString("ERROR",
                "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        m.setData(bundle);
        this.sendMessage(LOG_TAG, m);
    }

    /**
     * Retrieves the refills for a patient if those refills are in a state where the
     * Auto Refills program is available for the refills.  Calls
     * {@link AutoRefillsWebServiceAdapter#getAutoRefillsForAPatient(String)}
     * if a web service call is needed to get the real data.
     *
     * @param intent
     *         Intent containing the relevant data needed to do the refill request.
     * @throws ApplicationException
     *         If something within the application failed that prevented the
     *         refill request from being handled.
     * @throws WebServiceResponseException
     *         If the server returns a response that we perceive as being an
     *         error.
     */
    private void processGetAutoRefillsRequest(Intent intent) throws ApplicationException,
            WebServiceResponseException {
        AutoRefillsGetListIntentPackager packager = new AutoRefillsGetListIntentPackager(intent);
        String patientNumber = packager.unpackPatientNumber();
        Log.v(LOG_TAG, "invoking processGetAutoRefillsRequest for patient number <" + patientNumber + ">");

        List<PrescriptionRefill> refillsForPatient = null;

        // With the development-mode toggle on, mock data is used and the web service adapter is
        // never called.
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
            refillsForPatient = MockAutoRefillsWebService.getRefillsForAPatient(patientNumber);
        } else {
            refillsForPatient = webServiceAdapter.getAutoRefillsForAPatient(patientNumber);
        }

        // Sort the refills; a missing list is sent back as an empty one
        if (refillsForPatient != null) {
            PrescriptionRefill.sortTheRefills(refillsForPatient);
        } else {
            refillsForPatient = new ArrayList<PrescriptionRefill>();
        }

        // The Message always carries a list here, possibly empty, never null.
        this.sendMessage(LOG_TAG, packager.packMessage(refillsForPatient));
    }

    /**
     * Takes a request to enroll and/or un-enroll for the refill program.
     *
     *
     * @param intent
     *         Intent containing the relevant enroll/unenroll information
     *
     * @throws ApplicationException
     *         If something within the application failed that prevented the
     *         request from being handled.
     * @throws WebServiceResponseException
     *         If the server returns a response that we perceive as being an
     *         error.
     */
    private void processPrescriptionEnrollmentRequest(Intent intent) throws ApplicationException,
            WebServiceResponseException {
        AutoRefillEnrollmentStateList list = intent.getParcelableExtra(
                EXTRA_AUTO_REFILLS_ENROLLMENT_REQUEST_LIST_KEY);
        // Enrollment runs synchronously, and the request list is echoed back with the result so
        // the caller can match one to the other.
        AutoRefillPrescriptionEnrollResponseMaster response = processOnOffEnrollmentRequests(list);
        sendRefillsEnrollmentMessage(list, response);
    }

    /**
     * Takes a AutoRefillsEnrollmentRequestList and handles calling the endpoint for update one
     * the ON list and one for the OFF list.
     *
     * @param list
     *         The list of Prescription enrollment requests to save to
     *         the server.
     * @return The master response to send back from the web service call
     * @throws ApplicationException
     *         If something within the application failed that prevented the
     *         request from being handled.
     * @throws WebServiceResponseException
     *          If the response from the web service requires immediate action.
     *          This includes error information, hence the exception throw case.
     *
     */
    private AutoRefillPrescriptionEnrollResponseMaster processOnOffEnrollmentRequests(AutoRefillEnrollmentStateList list)
            throws ApplicationException, WebServiceResponseException {
        AutoRefillPrescriptionEnrollResponseMaster responseMaster = new AutoRefillPrescriptionEnrollResponseMaster();

        // The ON list is sent before the OFF list. If the ON call throws, the OFF call never runs
        // and no enrollment message is sent; only the error reply goes out.
        AutoRefillsEnrollResponse onResponse = processEnrollmentRequest(list.getPatientNumber(),
                list.getOnList(), true);
        AutoRefillsEnrollResponse offResponse = processEnrollmentRequest(list.getPatientNumber(),
                list.getOffList(), false);

        responseMaster.setOnResponse(onResponse);
        responseMaster.setOffResponse(offResponse);

        return responseMaster;
    }

    /**
     * Calls the webServiceAdapter.saveRefillsEnrollmentStatus with the appropriate payload
     *
     * @param patientNumber
     *         Patient number to be enrolled
     *
     * @param prescriptionRefillNumbers
     *         RxNumber of prescriptions to be enrolled
     *
     * @param enrolling
     *         Boolean flag, true for enrolling operation, false for unenrolling
     *
     * @return The response from the webservice call to send back, could be null if
     *          there is nothing to send
     * @throws ApplicationException
     *         If something within the application failed that prevented the
     *         request from being handled.
     * @throws WebServiceResponseException
     *          If the response from the web service requires immediate action.
     *          This includes error information, hence the exception throw case.
     */
    private AutoRefillsEnrollResponse processEnrollmentRequest(String patientNumber,
            List<String> prescriptionRefillNumbers, boolean enrolling) throws ApplicationException,
            WebServiceResponseException {
        AutoRefillsEnrollResponse response = null;

        // An empty list skips the call and leaves the response null, so a side with nothing to
        // change yields a null entry in the master response. A null list would throw here.
        final boolean shouldProcessRequest = prescriptionRefillNumbers.size() > 0;

        if (shouldProcessRequest) {
            AutoRefillEnrollRequest request = new AutoRefillEnrollRequest(patientNumber,
                    prescriptionRefillNumbers, enrolling);
            // The JSON form is used only by the mock path; the real adapter receives the raw
            // fields.
            String requestJson = JsonHelper.encode(request);

            if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                    FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
                response = executeMockWebRequest(patientNumber, requestJson);
            } else {
                response = webServiceAdapter.saveRefillsEnrollmentStatus(patientNumber,
                        prescriptionRefillNumbers, enrolling);
            }
        }

        return response;
    }

    /**
     * Executes a mockwebservice request to save prescription enrollment status.
     *
     * @param patientNumber
     *          The patient number from the request.
     * @param request
     *          The request which was going to be sent out.
     *
     * @return
     *          The response from the web service.  This can also be a error
     *          response if one should occur.
     */
    private AutoRefillsEnrollResponse executeMockWebRequest(String patientNumber,
            String request) {
        AutoRefillsEnrollResponse response = null;

        // Failures from the mock are logged and swallowed, so this method returns null instead of
        // throwing.
        try {
            final String successEnrollPatient = "EDBE18D4E4AD8448BB31C2941EDAB0A683E3AD331CCA58B1";

            // Only this exact patient number gets the mock success response; every other patient
            // gets the failure response.
            if (patientNumber.equals(successEnrollPatient)) {
                response = MockAutoRefillsWebService.saveRefillsEnrollmentStatus(this, request);
            } else {
                response = MockAutoRefillsWebService.
                        saveRefillsEnrollmentStatus_FAIL(this, request);
            }
        } catch (ApplicationException e) {
            Log.e(LOG_TAG, e.getUserFacingMessage());
        }

        return response;
    }

    /**
     * Sends the response messages back to the Activity that initiated the
     * response.
     *
     * @param list
     *         The enrollment state list to send back
     *
     * @param masterResponse
     *         The master response to send back, which may contain null on path responses.
     */
    private void sendRefillsEnrollmentMessage(
            AutoRefillEnrollmentStateList list,
            AutoRefillPrescriptionEnrollResponseMaster masterResponse) {
        Message message = Message.obtain();

        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_AUTO_REFILLS_ENROLLMENT_REQUEST_LIST_KEY, list);
        // The master response may carry null on or off entries when a list was empty or the mock
        // failed.
        bundle.putParcelable(EXTRA_AUTO_REFILLS_ENROLLMENT_RESPONSE_KEY, masterResponse);

        message.setData(bundle);

        this.sendMessage(LOG_TAG, message);
    }

    /**
     * Calls the webservice for a program enroll or un-enroll and relays the
     * results back to the Activity initiating this request.
     *
     * @param intent
     *         Intent containing the relevant data needed to do the request.
     *
     * @throws ApplicationException
     *         If something within the application failed that prevented the
     *         request from being handled.
     * @throws WebServiceResponseException
     *         If the server returns a response that we perceive as being an
     *         error.
     */
    private void processProgramEnrollmentRequest(Intent intent) throws ApplicationException,
            WebServiceResponseException {
        Log.v(LOG_TAG, "invoking processEnrollUnenrollRequest");

        AutoRefillsProgramEnrollmentIntentPackager packager = new AutoRefillsProgramEnrollmentIntentPackager(intent);
        // May be null if the extra is missing; it is passed to the adapter unchanged.
        AutoRefillsProgramEnrollmentRequest request = packager.unpackRequest();
        AutoRefillsProgramEnrollmentResponse response = null;

        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
            // The mock always returns the "worked" response whatever the request contains.
            response = MockAutoRefillsWebService.enrollWorked(this);
        } else {
            response = webServiceAdapter.enrollPatientInAutoRefillProgram(request);
        }

        this.sendMessage(LOG_TAG, packager.packResponse(response));
    }

    /**
     * Retrieves the enrollment info (such as the telephone number to call
     * for re-enrollment) for a patient.  Calls
     * {@link AutoRefillsWebServiceAdapter#getAutoRefillsGetInfo(String)}
     * if a web service call is needed to get the real data.
     *
     * @param intent
     *         Intent containing the relevant data needed to do the enrollment info request.
     * @throws ApplicationException
     *         If something within the application failed that prevented the
     *         enrollment info request from being handled.
     * @throws WebServiceResponseException
     *         If the server returns a response that we perceive as being an
     *         error.
     */
    private void processGetEnrollInfoRequest(Intent intent) throws ApplicationException,
            WebServiceResponseException {
        AutoRefillsIntentPackagerForEnrollInfo packager = new AutoRefillsIntentPackagerForEnrollInfo(intent);
        String patientNumber = packager.unpackPatientNumber();
        AutoRefillsInfoResponse infoResponse = null;

        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
            infoResponse = MockAutoRefillsWebService.getAutoRefillsGetInfo(this, patientNumber);
        } else {
            // A null patient number is passed through as is; the result, possibly null, is packed
            // unchanged.
            infoResponse = webServiceAdapter.getAutoRefillsGetInfo(patientNumber);
        }

        this.sendMessage(LOG_TAG, packager.packMessage(infoResponse));
    }

    /**
     * Gets the pharmacy user repository.
     *
     * @return The Pharmacy user repository.
     */
    protected PharmacyUserRepo getPharmacyUserRepo() {
        // The repo is looked up on each call, not cached.
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // This requires the Application to implement TaltelinContextProvider; otherwise the cast
        // throws ClassCastException.
        return ((TaltelinContextProvider) this.getApplication()).getTaltelinContext();
    }
}
