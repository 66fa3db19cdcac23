/*
 * Runs communications opt-in requests on the IntentService worker thread. Each Intent carries an
 * integer action, a parcelable request and a ResultReceiver under fixed extra keys. onHandleIntent
 * picks a branch by action, passes the request to the injected web service adapter, puts the
 * adapter's answer in a Bundle and sends it back with RESULT_CODE_SUCCESS. An ApplicationException
 * from the adapter becomes a RESULT_CODE_ERROR reply carrying an ERROR string. The service also
 * exposes the application's TaltelinContext, so the application object must implement
 * TaltelinContextProvider.
 */
package com.taltelin.mobile.communications.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.communications.domain.OptInRequest;
import com.taltelin.mobile.communications.domain.OptInStatusRequest;
import com.taltelin.mobile.communications.domain.OptInStatusResponse;
import com.taltelin.mobile.communications.service.ws.CommunicationsWebServiceAdapter;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.util.app.ApplicationException;

import dagger.android.DaggerIntentService;

import javax.inject.Inject;

/**
 * This service handles requests to the communication/*  rest endpoints
 */
public class CommunicationsIntentService extends DaggerIntentService implements TaltelinContextProvider {

    /**
     * Action codes are read from the EXTRA_ACTION int extra. A missing extra reads as 0, which
     * matches neither code.
     */
    private static final int EXTRA_ACTION_GET_OPT_IN_STATUS = 1;

    private static final int EXTRA_ACTION_OPT_IN = 2;

    /**
     * Callers must use these keys when building the Intent. Only the response keys below are
     * public, for reading the result Bundle.
     */
    private static final String EXTRA_ACTION = "action";

    private static final String EXTRA_REQUEST = "request";

    private static final String EXTRA_RESULT_RECEIVER = "receiver";

    public static final String EXTRA_RESPONSE_OPT_IN_STATUS = "optInStatus";

    public static final String EXTRA_RESPONSE_OPT_IN_OUT = "optInOut";

    /**
     * These codes are passed to ResultReceiver.send. Receivers tell the two outcomes apart by
     * code, then read the data under a response key or under ERROR.
     */
    public static final int RESULT_CODE_SUCCESS = 1;

    public static final int RESULT_CODE_ERROR = -1;

    /**
     * Set by injection before onHandleIntent runs. Every request in both branches goes through
     * this adapter.
     */
    @Inject
    CommunicationsWebServiceAdapter communicationsWebServiceAdapter;

    public CommunicationsIntentService() {
        // The name passed to the superclass names the IntentService worker thread.
        super(CommunicationsIntentService.class.getSimpleName());
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Casts the application object, so a ClassCastException results if the application does
        // not implement TaltelinContextProvider.
        return ((TaltelinContextProvider)getApplication()).getTaltelinContext();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        if (intent != null) {

            int action = intent.getIntExtra(EXTRA_ACTION, 0);

            try {
                switch (action) {
                    // Retrieve the user's opt in status
                    case EXTRA_ACTION_GET_OPT_IN_STATUS: {
                        OptInStatusRequest optInStatusRequest =
                                intent.getParcelableExtra(EXTRA_REQUEST);

                        // A null or empty request skips the adapter call entirely, and no message
                        // of either kind is sent to the receiver.
                        if (optInStatusRequest != null && !optInStatusRequest.isEmpty()) {
                            OptInStatusResponse response =
                                    communicationsWebServiceAdapter.getOptInStatus(optInStatusRequest);

                            Bundle data = new Bundle();

                            data.putParcelable(EXTRA_RESPONSE_OPT_IN_STATUS, response);

                            // The receiver extra is read only here, and send is called on whatever
                            // it returns, so callers must supply it to get a success reply.
                            sendSuccessMessage(data, intent.getParcelableExtra(EXTRA_RESULT_RECEIVER));
                        }

                        break;
                    }

                    // Opt in or out
                    case EXTRA_ACTION_OPT_IN: {
                        OptInRequest optInRequest = intent.getParcelableExtra(EXTRA_REQUEST);

                        if (optInRequest != null && !optInRequest.isEmpty()) {
                            boolean optInOutResponse =
                                    communicationsWebServiceAdapter.optIn(optInRequest);

                            Bundle data = new Bundle();

                            // The adapter's boolean answer is stored as-is under
                            // EXTRA_RESPONSE_OPT_IN_OUT.
                            data.putBoolean(EXTRA_RESPONSE_OPT_IN_OUT, optInOutResponse);

                            sendSuccessMessage(data, intent.getParcelableExtra(EXTRA_RESULT_RECEIVER));
                        }

                        break;
                    }

                    default:
                        // This is thrown outside the ApplicationException catch. An unknown
                        // action, including a missing one read as 0, therefore gets no reply and
                        // propagates out of onHandleIntent.
                        throw new UnsupportedOperationException("Unsupported intent received.");
                }
            }
            catch (ApplicationException ex) {

                // An error reply needs a receiver, so without this extra the failure is dropped.
                if (intent.hasExtra(EXTRA_RESULT_RECEIVER)) {
                    sendServiceErrorMessage(intent.getParcelableExtra(EXTRA_RESULT_RECEIVER));
                }
            }
        }
    }

    private void sendSuccessMessage(Bundle result, ResultReceiver receiver) {
        receiver.send(RESULT_CODE_SUCCESS, result);
    }

    private void sendServiceErrorMessage(ResultReceiver receiver) {
        // The error reply carries only a user-facing message under the ERROR key, not the
        // exception itself.
        Bundle result = new Bundle();
        result.putString("ERROR",
                "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        receiver.send(RESULT_CODE_ERROR, result);
    }
}
