package com.taltelin.mobile.pharmacy.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequest;
import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddRxResponse;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.AddPrescriptionWebServiceAdapter;
import com.taltelin.mobile.service.AbstractIntentService;
import com.taltelin.mobile.util.log.Log;

import javax.inject.Inject;

/**
 * This abstracts the dependencies behind submitting an add prescription and returning a status back to
 * whomever sent it.
 */
public class AddPrescriptionIntentService extends AbstractIntentService {

    /** signals to service an anonymous add prescription is being requested */
    private static final int ANONYMOUS = 0;

    /** signals to service an authenticated add prescription is being requested. */
    private static final int AUTHENTICATED = 1;

    /** log tag */
    private static final String LOG_TAG = "AddPrescriptionIntentService";

    /** extra response statement */
    public static final String EXTRA_ID_RESPONSE = "ADD_PRESCRIPTION_RESPONSE";

    /** extra request statement */
    private static final String EXTRA_ID_REQUEST = "ADD_PRESCRIPTION_REQUEST";

    /** extra service key */
    private static final String EXTRA_ID_SERVICE_KEY = "ADD_PRESCRIPTION_SERVICE_KEY";

    /**
     * extra receiver
     */
    private static final String EXTRA_RECEIVER = "receiver";

    /** result code send on successful add prescription */
    public static final int RESULT_CODE_SUCCESS_ADD_PRESCRIPTION_RX = 114;

    /** result code sent on unsuccessful add prescription */
    public static final int RESULT_CODE_ERROR_ADD_PRESCRIPTION_RX = 115;

    /** Web service adapter used to query the service for prescription adds */
    @Inject
    AddPrescriptionWebServiceAdapter webServiceAdapter;

    /**
     * Build intent for sending in anonymous add prescription
     * 
     * @param context
     *            - application context
     * @param receiver
     *            - ResultReceiver responsible for handling status result codes
     * @param addRxRequest
     *            - Add prescription request
     * @return fully configured intent for sending an anonymous add prescription request
     */
    public static Intent buildAnonymousAddPrescriptionIntent(Context context, ResultReceiver receiver,
            AddPrescriptionRequest addRxRequest) {
        // Extras are read back in onHandleIntent by these same keys; a caller must pass a non-null
        // receiver, since every reply path calls send on it.
        Intent intent = new Intent(context, AddPrescriptionIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        // The service key picks the branch in onHandleIntent; only ANONYMOUS has a case, so an
        // intent carrying AUTHENTICATED gets no reply at all.
        intent.putExtra(EXTRA_ID_SERVICE_KEY, ANONYMOUS);
        intent.putExtra(EXTRA_ID_REQUEST, addRxRequest);
        return intent;
    }

    /** Default constructor */
    public AddPrescriptionIntentService() {
        super(AddPrescriptionIntentService.class.getSimpleName());
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs after super.onCreate and before any intent is handled, so
        // webServiceAdapter is set by the time onHandleIntent runs.
        PharmacyComponentProvider.getInstance().getComponent().inject(this);
    }
    
    /**
     * Attaches the given context and handles the intent.
     */
    public void onHandleIntent(Intent intent, Context applicationContext) {
    	// Lets the service be driven directly without the framework starting it; the base context
    	// must be attached first so getApplication and related calls have a context to use.
    	attachBaseContext(applicationContext);
    	onHandleIntent(intent);
    }

    /**
     * Responsible for delegating to the Add prescription web service adapter and returning a status
     * to the requesting activity
     * @param intent
     *            - {@link Intent} that initiated this service
     */
    @Override
    protected void onHandleIntent(@Nullable final Intent intent) {
        // A missing receiver is not checked here and surfaces as a null pointer when a reply is
        // sent; the catch block would then throw again from its own send.
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        // A missing key defaults to ANONYMOUS, so an intent without it is still handled as an
        // anonymous add.
        final int serviceKey = intent.getIntExtra(EXTRA_ID_SERVICE_KEY, ANONYMOUS);
        final AddPrescriptionRequest request = intent.getParcelableExtra(EXTRA_ID_REQUEST);

        try {
            switch (serviceKey) {

                // Anonymous
                //
            case ANONYMOUS:
                final AddRxResponse response = webServiceAdapter.submitAnonymousAddPrescription(request);
                // A null response throws here and is reported through the catch block as a generic
                // error with the same error code.
                if (response.isSuccessful()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(EXTRA_ID_RESPONSE, response);
                    sendSuccessMessage(bundle, receiver,
                                       RESULT_CODE_SUCCESS_ADD_PRESCRIPTION_RX);
                }
                else {
                    Log.e(LOG_TAG, "Error while trying to submit an Prescription Add");
                    sendServiceErrorMessage(receiver,
                                            RESULT_CODE_ERROR_ADD_PRESCRIPTION_RX);
                }

                break;
            // Unknown keys fall through silently: nothing is logged and the receiver is never
            // called.
            default:
                break;
            }
        }
        catch (Exception e) {
            Log.e(LOG_TAG, "Error while trying to submit prescription add", e);
            sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_ADD_PRESCRIPTION_RX);
        }

    }

    /**
     * Build successful message for user
     * 
     * @param results
     *            - {@link Bundle} result action
     * @param receiver
     *            - {@link ResultReceiver} response to be handled
     * @param resultCode
     *            - code to be handle on the receiving end
     */
    private void sendSuccessMessage(final Bundle results, final ResultReceiver receiver, final int resultCode) {
        receiver.send(resultCode, results);
    }
    
    /**
     * Send message on error for submitting an add prescription
     * @param receiver
     *            - {@link ResultReceiver} received on data
     * @param resultCode
     *            - {@code int} code that signifies how to handle this message
     */
    private void sendServiceErrorMessage(final ResultReceiver receiver, final int resultCode) {
        // The receiver reads the message under the "ERROR" key; the error result code alone tells
        // it the add failed.
        Bundle bundle = new Bundle();
        bundle.putString("ERROR",
                "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        receiver.send(resultCode, bundle);
    }

    /**
     * @return pharmacy user repo
     */
    protected PharmacyUserRepo getPharmacyUserRepo() {
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the application object to implement TaltelinContextProvider, otherwise this cast
        // throws ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

}
