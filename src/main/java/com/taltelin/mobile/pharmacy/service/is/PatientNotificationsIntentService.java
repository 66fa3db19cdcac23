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
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsForPatient;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsResponse;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.PatientNotificationsWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.mocks.MockPharmacyNotificationsWebService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * PatientNotificationsIntentService retrieves the patient's pharmacy notifications and sends them
 * to the messenger passed in the intent.
 */
public class PatientNotificationsIntentService extends IntentService implements
        TaltelinContextProvider {

    /* Constants shared interface to clients. */
    public static final String EXTRA_USER_NOTIFICATIONS = "EXTRA_USER_NOTIFICATIONS";

    /* Constants shared interface to clients. */
    public static final String EXTRA_MESSENGER = "EXTRA_MESSENGER";

    /* Log tag */
    private static final String LOG_TAG = "PatientNotificationsIntentService ";

    /* Hold the messenger over time */
    private Messenger messenger;

    /* Bundle of the last success message */
    private Bundle successBundle;

    /* Web service adapter instance */
    @Inject
    PatientNotificationsWebServiceAdapter webServiceAdapter;

    /**
     * The name labels the worker thread; intents are handled one at a time.
     */
    public PatientNotificationsIntentService() {

        super("PatientNotificationsIntentService");
    }

    /**
     * Convenience intent builder.
     * 
     * @param context
     * @param handler
     * @return The intent to start this service.
     */
    public static Intent buildGetPatientNotificationsIntent(Context context, Handler handler) {
        // set up the intent to pass the calling activity's messenger

        final Intent intent = new Intent(context, PatientNotificationsIntentService.class);
        // The only extra; the request needs no other input from the caller.
        intent.putExtra(PatientNotificationsIntentService.EXTRA_MESSENGER, new Messenger(handler));
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must finish before onHandleIntent uses webServiceAdapter.
        PharmacyComponentProvider.getInstance().getComponent().inject(this);
    }
    
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.v(LOG_TAG, "onHandleIntent invoked");
        // Only these two checked exceptions are caught; a runtime exception, such as a null
        // response, escapes and no reply is sent.
        try {
            processGetPatientNotifications(intent);
        } catch (WebServiceResponseException exWs) {
            processWebServiceException(exWs);
        } catch (ApplicationException exApp) {
            processApplicationException(exApp);
        }
    }

    /**
     * Fetches the patient notifications and sends them to the messenger.
     * 
     * @param intent intent
     * @throws ApplicationException Application exception
     * @throws WebServiceResponseException web service exception
     */
    private void processGetPatientNotifications(Intent intent) throws ApplicationException,
            WebServiceResponseException {

        // Stored first, so both exception paths can reply; if this extra is missing, sendMessage
        // throws a NullPointerException that RemoteException does not catch.
        messenger = intent.getParcelableExtra(EXTRA_MESSENGER);

        NotificationsResponse response;
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(), FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
            Log.v(LOG_TAG, "processGetPatientNotifications invoking mock service");
            // The mock ignores the user and returns stored data.
            response = MockPharmacyNotificationsWebService.getPharmacyNotifications(this);
        } else {
            Log.v(LOG_TAG, "processGetPatientNotifications invoking web service adapter");
            response = webServiceAdapter.getPatientNotifications();
        }

        // A null list fails on size() below as a runtime exception, without a reply.
        List<NotificationsForPatient> notifications = response.getUserNotifications();
        Log.v(LOG_TAG,
                "processGetPatientNotifications returning list:" + notifications.size());

        Message message = buildMessage(notifications);

        sendMessage(message);
    }

    /**
     * Builds a simple message that will be received by the messenger.
     * 
     * @param patientNotifications Notifications to place within the bundle
     * @return Message for a handler to handle.
     */
    private Message buildMessage(List<NotificationsForPatient> patientNotifications) {

        successBundle = new Bundle();
        // Copied into an ArrayList because the bundle needs that type, whatever List the response
        // returns.
        successBundle.putParcelableArrayList(EXTRA_USER_NOTIFICATIONS, new ArrayList<>(
                patientNotifications));
        Message message = Message.obtain();
        message.setData(successBundle);

        return message;
    }

    /**
     * Report the fact the information could not be retrieved.
     * 
     * @param exApp Application exception
     */
    private void processApplicationException(ApplicationException exApp) {

        final Message message = Message.obtain();
        Log.v(LOG_TAG,
                "processApplicationException threw exception: " + exApp.getMessage());
        Bundle bundle = new Bundle();
        // The exception text is only logged; the user gets a fixed message.
        bundle.putString("ERROR",
                "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        message.setData(bundle);
        sendMessage(message);
    }

    private void processWebServiceException(WebServiceResponseException exWs) {

        final Message message = Message.obtain();
        Bundle bundle = new Bundle();

        // A 401 is sent as a parcelable under its own key instead of "ERROR", so the client can
        // tell an authorization failure from other errors.
        if (null != exWs.getWebServiceResponseError()
                && 401 == exWs.getWebServiceResponseError().getStatus()) {
            bundle.putParcelable("SERVICE_ERROR_PHARMACY_UNAUTHORIZED",
                    exWs.getWebServiceResponseError());
            message.setData(bundle);
        } else {
            bundle.putString("ERROR", exWs.getMessage());
            message.setData(bundle);
        }
        sendMessage(message);
    }

    private void sendMessage(Message message) {

        try {

            messenger.send(message);

        } catch (RemoteException ex) {

            // Logged only; the caller gets no reply.
            Log.v(LOG_TAG, "Error sending message:" + ex.getMessage());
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

        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
