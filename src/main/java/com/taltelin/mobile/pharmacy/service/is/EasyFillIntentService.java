package com.taltelin.mobile.pharmacy.service.is;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillSubmitRequest;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.EasyFillWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.mocks.MockEasyFillWebService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * The EasyFill Intent Service allows a client to query or submit the patient's easy fill
 * prescriptions. If the server request succeeds, a success message carrying the request and the
 * easy fill response object is sent to the calling activity's messenger. If the server request
 * fails, an error message is sent instead.
 */
public class EasyFillIntentService extends IntentService implements TaltelinContextProvider {

    /*
     * Constants for this intent service
     */
    public static final String EASYFILL_REQUEST = "EASYFILL_REQUEST";

    /**
     * Key under which the success bundle carries the response; the request travels alongside it
     * under EASYFILL_REQUEST.
     */
    public static final String EASYFILL_RESPONSE = "EASYFILL_RESPONSE";

    /**
     * Action codes stored under EASYFILL_SERVICE_KEY; any other value, including the default of 0
     * when the extra is absent, makes the service do nothing and send no reply.
     */
    private static final int EASYFILL_QUERY = 1;

    private static final int EASYFILL_SUBMIT = 2;

    // constants for determining the web service action
    private static final String EASYFILL_SERVICE_KEY = "EASYFILL_SERVICE_KEY";

    /**
     * Extra key for the caller's Messenger; both builders set it, and every reply is sent through
     * it.
     */
    private static final String MESSENGER = "Messenger";

    private static final String LOG_TAG = "EasyFillIntentService";

    @Inject
    EasyFillWebServiceAdapter webServiceAdapter;

    /**
     * Chooses the mock service over the injected adapter; set on each intent, either from the
     * feature toggle or by the test entry point.
     */
    private boolean mUsingMockWebService = false;

    /**
     * Holds the bundle of the latest success reply so a caller can inspect it after handling; it
     * stays null until a success is sent.
     */
    private Bundle mSuccessBundle;

    public Bundle getSuccessBundle() {
        return mSuccessBundle;
    }

    /**
     * Test entry point: forces the mock service and attaches the given context, skipping onCreate
     * injection, so the adapter may stay unset.
     */
    public void onHandleIntent(Intent intent,Context mockContext){
        mUsingMockWebService = true;
        attachBaseContext(mockContext);
        handleIntent(intent);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs here, before any intent is handled, so webServiceAdapter is set for the
        // worker thread.
        PharmacyComponentProvider.getInstance().getComponent().inject(this);
    }
    
    /**
     * OnHandleIntent is called by Android OS when a client of this IntentService starts the service.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Re-read for every intent, so a toggle change applies to the next request without
        // restarting the service.
        mUsingMockWebService =
                ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(), FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE);
        handleIntent(intent);
    }
    
    private void handleIntent(Intent intent) {
        // Any exception, including a null response or missing extras, becomes an error reply, so
        // the caller is not left waiting.
        try {

            processWebServiceRequest(intent);
        } catch (Exception ex) {

            sendServiceErrorMessage(intent, ex.getMessage());
        }
    }

    /**
     * Process web request dispatches web service request to appropriate handler.
     * 
     * @param intent
     * @throws ApplicationException
     */
    private void processWebServiceRequest(Intent intent) throws ApplicationException {

        // A missing key falls to the default branch, and no message is sent back.
        switch (intent.getIntExtra(EASYFILL_SERVICE_KEY, 0)) {

            case EASYFILL_QUERY:

                this.queryEasyFillPrescriptions(intent);
                break;

            case EASYFILL_SUBMIT:
                
                this.submitEasyFillPrescriptions(intent);
                break;
            default:
                break;

        }

    }

    /**
     * Logic to handle query easy fill prescriptions web service call.
     * 
     * @param intent The intent containing the pharmacy user and easy fill request
     * @throws ApplicationException Application exception while processing call
     */
    private void queryEasyFillPrescriptions(Intent intent) throws ApplicationException {

        EasyFillResponse easyFillResponse;

        // Cast by assignment: an intent built with a request of another EasyFillRequest subtype
        // fails here, and the error is sent to the caller.
        EasyFillQueryRequest easyFillRequest = intent.getParcelableExtra(EASYFILL_REQUEST);

        // make the query web service request
        if(mUsingMockWebService){
            // The mock ignores the request and reads the named response resource.
            easyFillResponse =
                    MockEasyFillWebService.queryEasyFill(getApplicationContext(), "pharmacyeasyfillqueryresponse");
        }else{
             easyFillResponse = webServiceAdapter.queryEasyFill(easyFillRequest);
        }

        // A failed response is reported through the error path, not thrown, so the client always
        // gets exactly one reply.
        if (easyFillResponse.isSuccessful()) {

            // send the response to the client
            sendServiceCompleteMessage(intent, easyFillRequest, easyFillResponse);
        }

        else {

            sendServiceErrorMessage(intent, getErrorMessageFromResponse(easyFillResponse));
        }

    }

    /**
     * Logic to handle submit easy fill prescriptions web service call.
     * 
     * @param intent The intent containing the pharmacy user and easy fill request
     * @throws ApplicationException Application exception while processing call
     */
    private void submitEasyFillPrescriptions(Intent intent) throws ApplicationException {

        EasyFillResponse easyFillResponse;

        // Same rule as the query: the request must be an EasyFillSubmitRequest.
        EasyFillSubmitRequest easyFillRequest = intent.getParcelableExtra(EASYFILL_REQUEST);

        // make the submit web service request

        if(mUsingMockWebService){
        easyFillResponse =
                MockEasyFillWebService.submitEasyFill(getApplicationContext(), "pharmacyeasyfillsubmitresponse");
        }else{
        easyFillResponse = webServiceAdapter.submitEasyFill(easyFillRequest);
        }
        if (easyFillResponse.isSuccessful()) {

            // send the response to the client
            sendServiceCompleteMessage(intent, easyFillRequest, easyFillResponse);
        }

        else {

            sendServiceErrorMessage(intent, getErrorMessageFromResponse(easyFillResponse));
        }

    }

    /**
     * sends easy fill request and response to the Messenger that is passed in the intent.
     * 
     * @param intent the intent passed into the IntentService
     * @param request the pharmacy web service request
     * @param response the pharmacy web service response
     */
    private void sendServiceCompleteMessage(Intent intent, EasyFillRequest request,
            EasyFillResponse response) {

        try {

            Message message = Message.obtain();
            // Assigned before sending, so getSuccessBundle reflects this reply even if the send
            // then fails.
            mSuccessBundle = new Bundle();
            mSuccessBundle.putParcelable(EASYFILL_REQUEST, request);
            mSuccessBundle.putParcelable(EASYFILL_RESPONSE, response);

            message.setData(mSuccessBundle);
            // A missing Messenger throws here; it is only logged, because there is no one to
            // report it to.
            Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
            messenger.send(message);

        } catch (Exception ex) {
            
            Log.e(LOG_TAG, "Error while trying to call easyfill service.", ex);
        }
    }
    
    /** 
     * Attempts to capture the error message returned by the easyfill service.
     * If one is not returned, we send a generic error message down the pipe. 
     * 
     * @param easyFillResponse The easyfill service response
     */
    private String getErrorMessageFromResponse(EasyFillResponse easyFillResponse) {
        
        // Generic text is the fallback when neither message is present, so the error reply never
        // carries an empty string.
        String responseMessage = getString(R.string.pharmacy_easyfill_generic_service_error);
        
        /**
         * The message in the easyfill details takes precedence over the message of the
         * response itself, so that it is not lost to the client.
         */
        String easyFillResponseMessage = easyFillResponse.getEasyFillDetails().getResponseMessage();
        // The names are swapped against their sources: this value comes from the response itself
        // and is only used when the details message is empty.
        String detailsResponseMessage = easyFillResponse.getResponseMessage();
        
        if (!StringUtils.isEmpty(easyFillResponseMessage)) {
            
            responseMessage = easyFillResponseMessage;
        }
        
        else if (!StringUtils.isEmpty(detailsResponseMessage)) {
           
            responseMessage = detailsResponseMessage;
        }
        
        return responseMessage;
    }

    /**
     * Sends service error to the messenger passed in the intent.
     * 
     * @param intent the intent passed to the IntentService
     * @param error the service error
     */
    private void sendServiceErrorMessage(Intent intent, String error) {

        try {
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("ERROR", error);

            message.setData(bundle);
            Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
            messenger.send(message);

        } catch (Exception ex) {
            
            // If the error reply cannot be delivered either, only the log records it.
            Log.e(LOG_TAG, "Error while trying to call easyfill service.", ex);
        }
    }

    protected PharmacyUserRepo getPharmacyUserRepo() {

        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

    /**
     * Get an instance of a TaltelinContext.
     * 
     * @return a TaltelinContext.
     */
    @Override
    public TaltelinContext getTaltelinContext() {

        // Assumes the Application implements TaltelinContextProvider; otherwise this cast throws.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

    /**
     * The EasyFillIntentService contructor.
     */
    public EasyFillIntentService() {

        // The name labels the worker thread that handles intents one at a time.
        super("EasyFillIntentService");
    }

    /**
     * Builds the EasyFill query intent. The query is used to return a list of easy fill medications
     * for a user.
     * 
     * @param context The context of the calling activity
     * @param handler The handler to receive messages
     * @return An intent with a messenger set for replies
     */
    public static Intent buildEasyFillQueryIntent(Context context, Handler handler,
            EasyFillRequest easyFillQueryRequest) {

        Intent intent = new Intent(context, EasyFillIntentService.class);
        // The Messenger wraps the handler, so replies arrive on that handler's thread.
        intent.putExtra(MESSENGER, new Messenger(handler));
        intent.putExtra(EASYFILL_REQUEST, easyFillQueryRequest);
        // Must match a case in processWebServiceRequest, or the request is ignored.
        intent.putExtra(EASYFILL_SERVICE_KEY, EASYFILL_QUERY);
        
        return intent;
    }

    /**
     * Builds the EasyFill submit intent. The submit intent is used to submit one or more easy fill
     * prescriptions.
     * 
     * @param context The context of the calling activity
     * @param handler The handler to receive messages
     * @return An intent with a messenger set for replies
     */
    public static Intent buildEasyFillSubmitIntent(Context context, Handler handler,
            EasyFillRequest easyFillSubmitRequest) {

        Intent intent = new Intent(context, EasyFillIntentService.class);
        intent.putExtra(MESSENGER, new Messenger(handler));
        intent.putExtra(EASYFILL_REQUEST, easyFillSubmitRequest);
        // The submit action code; with a non-submit request this fails at the cast and an error is
        // sent.
        intent.putExtra(EASYFILL_SERVICE_KEY, EASYFILL_SUBMIT);

        return intent;
    }

}
