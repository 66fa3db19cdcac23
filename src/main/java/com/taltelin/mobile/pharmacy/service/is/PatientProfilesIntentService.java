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
import com.taltelin.mobile.pharmacy.domain.MobilePharmacyResponse;
import com.taltelin.mobile.pharmacy.domain.patient.NotificationSettings;
import com.taltelin.mobile.pharmacy.domain.patient.PPSRXAddress;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatePatientProfileResponse;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatedPatientProfileRequest;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserRepo;
import com.taltelin.mobile.pharmacy.domain.repos.PharmacyUserUtil;
import com.taltelin.mobile.pharmacy.service.ws.PatientProfilesWebServiceAdapter;
import com.taltelin.mobile.pharmacy.service.ws.mocks.MockPatientProfilesWebService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Intent service that provides communication between any activity and the patient profile
 * web service adapter. This service extends IntentService which executes the service on
 * a separate thread to keep blocking calls from slowing down the application.
 */
public class PatientProfilesIntentService extends IntentService implements
    TaltelinContextProvider
{
    /**
     * Log tag used to mark all logging in this class.
     */
    private static final String LOG_TAG = "PatientProfilesIntentService";
    /**
     * Extra that returns list of the patient profiles to the adapter.
     */
    public static final String EXTRA_PHARMACY_PATIENT_PROFILE_DATA =
        "EXTRA_PHARMACY_PATIENT_PROFILES";
    /**
     * Extra that carries the patient profile update request.
     */
    public static final String EXTRA_SAVE_PATIENT_PROFILE_REQUEST =
        "EXTRA_SAVE_PATIENT_PROFILE_REQUEST";
    /**
     * Extra that carries the patient profile address update request.
     */
    public static final String EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_REQUEST =
        "EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_REQUEST";
    /**
     * Extra that returns the response of an address update request.
     */
    public static final String EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_RESPONSE =
        "EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_RESPONSE";

    /**
     * Extra that carries the patient notification settings request for an update.
     */
    public static final String EXTRA_SAVE_PATIENT_NOTIFICATION_SETTINGS_REQUEST =
        "EXTRA_SAVE_PATIENT_NOTIFICATION_SETTINGS_REQUEST";
    /**
     * Extra that returns the response of a notification settings update.
     */
    public static final String EXTRA_SAVE_PATIENT_NOTIFICATION_SETTINGS_RESPONSE =
        "EXTRA_SAVE_PATIENT_NOTIFICATION_SETTINGS_RESPONSE";

    /**
     * Both keys are private, so callers can only start this service through the static build
     * methods below, which always set the operation key and the messenger.
     */
    private static final String EXTRA_PROFILES_SERVICE_OPERATION_KEY =
        "EXTRA_PROFILES_SERVICE_OPERATION_KEY";
    private static final String MESSENGER = "Messenger";

    /**
     * Operation codes read back in processServiceRequest; 0 is reserved as the default when no
     * code is present, so a missing key matches no operation.
     */
    private static final int GET_PROFILES_KEY = 1;
    private static final int SAVE_PROFILES_KEY = 2;
    private static final int SAVE_PROFILE_ADDRESS_KEY = 3;
    private static final int SAVE_NOTIFICATION_SETTINGS_KEY = 4;


    /**
     * Web service adapter.
     */
    @Inject
    PatientProfilesWebServiceAdapter webServiceAdapter;

    /**
     * Creates the service with the name of its worker thread.
     */
    public PatientProfilesIntentService()
    {
        // IntentService handles intents one at a time on a worker thread with this name, so
        // operations never run concurrently within one service instance.
        super("PatientProfilesIntentService");
    }

    /**
     * Creates the intent that is used to retrieve the patient profiles.
     *
     * @param context
     *            The context of the application.
     * @param handler
     *            The handler used to send information back to the application
     * @return Returns an intent used to execute this intent service.
     */
    public static Intent buildGetPatientProfilesIntent(
        final Context context, final Handler handler)
    {
        final Intent intent = new Intent(context, PatientProfilesIntentService.class);
        // The messenger wraps the caller's handler, so every reply is delivered on the thread that
        // owns that handler.
        final Messenger messenger = new Messenger(handler);
        intent.putExtra(MESSENGER, messenger);
        intent.putExtra(EXTRA_PROFILES_SERVICE_OPERATION_KEY, GET_PROFILES_KEY);

        return intent;
    }

    /**
     * Creates the intent that is used to send the updated patient profile to the web service.
     *
     * @param context
     *            The context of the application.
     * @param handler
     *            The handler used to send information back to the application
     * @param updatedPatientProfileRequest
     *            Description of the patient profile with the details to be updated.
     * @return Returns an intent used to execute this intent service.
     */
    public static Intent buildSavePatientProfileIntent(
        final Context context, final Handler handler,
        final UpdatedPatientProfileRequest updatedPatientProfileRequest)
    {
        final Intent intent = new Intent(context, PatientProfilesIntentService.class);
        final Messenger messenger = new Messenger(handler);
        intent.putExtra(MESSENGER, messenger);
        intent.putExtra(EXTRA_PROFILES_SERVICE_OPERATION_KEY, SAVE_PROFILES_KEY);
        intent.putExtra(EXTRA_SAVE_PATIENT_PROFILE_REQUEST, updatedPatientProfileRequest);

        return intent;
    }

    /**
     * Creates the intent that is used to send the request to update a patient profile's
     * address information.
     *
     * @param context
     *            The context of the application.
     * @param handler
     *            The handler used to send information back to the application
     * @param pppsrxAddress
     *            The address to be saved for the patient profile.
     * @return Returns an intent used to execute this intent service.
     */
    public static Intent buildSavePatientProfileAddressIntent(
        final Context context, final Handler handler, final PPSRXAddress pppsrxAddress)
    {
        final Intent intent = new Intent(context, PatientProfilesIntentService.class);
        final Messenger messenger = new Messenger(handler);
        intent.putExtra(MESSENGER, messenger);
        intent.putExtra(EXTRA_PROFILES_SERVICE_OPERATION_KEY, SAVE_PROFILE_ADDRESS_KEY);
        intent.putExtra(EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_REQUEST, pppsrxAddress);

        return intent;
    }

    /**
     * Creates the intent that is used to send the request to save a Patient Profile's
     * notification settings.
     *
     * @param context
     *            The context of the application.
     * @param handler
     *            The handler used to send information back to the application
     * @param notificationSettings
     *            Description of the request update to the patient notification settings.
     * @return Returns an intent used to execute this intent service.
     */
    public static Intent buildSaveNotificationSettingsIntent(
        final Context context, final Handler handler,
        final NotificationSettings notificationSettings)
    {
        final Intent intent = new Intent(context, PatientProfilesIntentService.class);
        final Messenger messenger = new Messenger(handler);
        intent.putExtra(MESSENGER, messenger);
        intent.putExtra(EXTRA_PROFILES_SERVICE_OPERATION_KEY, SAVE_NOTIFICATION_SETTINGS_KEY);
        intent.putExtra(EXTRA_SAVE_PATIENT_NOTIFICATION_SETTINGS_REQUEST, notificationSettings);

        return intent;
    }

    /**
     * Injects the service's dependencies.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Injection runs before any intent is handled; webServiceAdapter stays null until this
        // call completes.
        PharmacyComponentProvider.getInstance().getComponent().inject(
            this);
    }

    /**
     * Processes the requested operation and reports errors back through the messenger.
     *
     * @param intent
     *            The service intent carrying the messenger and the operation.
     */
    @Override
    protected void onHandleIntent(final Intent intent)
    {
        Log.v(LOG_TAG, "onHandleIntent invoked");

        // Every build method sets this extra, so a null messenger here means the intent was not
        // created through them and sendMessage would fail.
        final Messenger messenger = (Messenger) intent.getParcelableExtra(MESSENGER);
        // This message is used only by the error paths; each successful operation obtains and
        // sends its own message.
        final Message msg = Message.obtain();

        try
        {
            // Exceptions other than the two caught below escape this method and reach no
            // messenger, so the caller gets no reply.
            processServiceRequest(messenger, intent);
        }
        catch (ApplicationException exception)
        {
            processApplicationErrors(messenger, msg, exception);

        }
        catch (WebServiceResponseException wsre)
        {
            processWebServiceErrors(messenger, msg, wsre);

        }

    }

    /**
     * Once the type of the service request has been determined from the operation key
     * this method invokes the appropriate operation method.
     * @param messenger The messenger object.
     * @param intent The service intent.
     * @throws ApplicationException object.
     */
    private void processServiceRequest(final Messenger messenger, final Intent intent)
        throws ApplicationException,  WebServiceResponseException
    {
        // An unknown or missing key (defaulting to 0) matches no branch, so nothing is sent back
        // to the caller.
        int operationKey = intent.getIntExtra(EXTRA_PROFILES_SERVICE_OPERATION_KEY, 0);

        if (operationKey == GET_PROFILES_KEY)
        {
            getPatientProfileList(messenger);
        }
        if (operationKey == SAVE_PROFILES_KEY)
        {
            saveUpdatedPatientProfile(messenger, intent);
        }
        if (operationKey == SAVE_PROFILE_ADDRESS_KEY)
        {
            saveUpdatedPatientProfileAddress(messenger, intent);
        }

        if (operationKey == SAVE_NOTIFICATION_SETTINGS_KEY)
        {
            saveUpdatedNotificationSettings(messenger, intent);
        }
    }

    /**
     * Retrieves the list of patient profiles from the web service or mock web service.
     * This information is packed into a list object and sent back to the activity.
     *
     * @param messenger Messenger object
     * @throws ApplicationException object.
     */
    private void getPatientProfileList(final Messenger messenger)
        throws ApplicationException, WebServiceResponseException
    {

        List<PatientProfile> patientProfiles = null;
        // When the development-mode toggle is on, profiles come from the mock source and no
        // network call is made.
        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                                                       FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE))
        {
            patientProfiles = MockPatientProfilesWebService.getPatientProfiles(getApplicationContext());
        }
        else
        {
            patientProfiles = webServiceAdapter.getPatientProfiles();
        }

        // A null result becomes an empty list, so the caller always receives a list, never null.
        if (patientProfiles != null)
        {
            PatientProfile.sortThePatientProfiles(patientProfiles);
        }
        else
        {
            patientProfiles = new ArrayList<PatientProfile>();
        }

        sendGetPatientProfilesMessage(messenger, patientProfiles);
    }

    /**
     * Packs the list of patient profiles in a bundle that is sent back the
     * adapter that called this service.
     *
     * @param messenger This is the messenger object
     * @param patientProfiles is the list of all patient profiles associated with this user.
     */
    private void sendGetPatientProfilesMessage(
        final Messenger messenger, final List<PatientProfile> patientProfiles)
    {
        final Message message = Message.obtain();
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(
            EXTRA_PHARMACY_PATIENT_PROFILE_DATA, new ArrayList<PatientProfile>(patientProfiles));
        message.setData(bundle);
        sendMessage(messenger, message);

    }

    /**
     * Retrieves the updated patient profile feom the update intent, sends this information
     * to the web service to update the patient details of record. The mock web service
     * is invoked when the feature set is enabled.
     *
     * The updated patient profile is extracted from the intent in order to pass the information along
     * back in the response.
     *
     * @param messenger Messenger object
     * @param intent Service intent
     * @throws ApplicationException object.
     */
    private void saveUpdatedPatientProfile(final Messenger messenger, final Intent intent)
        throws ApplicationException, WebServiceResponseException
    {
        Log.v(LOG_TAG, "invoking saveUpdatedPatientProfile");
        // The request is returned together with the response so the caller can tell which profile
        // the reply belongs to.
        UpdatePatientProfileResponse response = null;
        UpdatedPatientProfileRequest updatedPatientProfileRequest =
            intent.getParcelableExtra(EXTRA_SAVE_PATIENT_PROFILE_REQUEST);

        if (ConfigurationClient.isFeatureToggleEnabled(getTaltelinContext(),
                                                       FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE))
        {
            response = MockPatientProfilesWebService.savePatientProfile(this, updatedPatientProfileRequest);
        }
        else
        {
            response = webServiceAdapter.savePatientProfile(updatedPatientProfileRequest);
        }

        // A null response is replaced by a failure response, so the caller always gets a non-null
        // result under this key.
        if (response == null)
        {
            response = new UpdatePatientProfileResponse(
                    false, null,"no message");
        }

        sendSavePatientProfileMessage(messenger, updatedPatientProfileRequest,
            response);
    }

    /**
     * Packs the updated patient profile in a bundle that is sent back the
     * adapter that called this service.
     *
     * @param messenger The messenger object.
     * @param updatedPatientProfileRequest request to update the patient profile.
     * @param updatePatientProfileResponse response from which updated patient profile is
     * retrieved.
     */
    private void sendSavePatientProfileMessage(
        final Messenger messenger,
        final UpdatedPatientProfileRequest updatedPatientProfileRequest,
        final UpdatePatientProfileResponse updatePatientProfileResponse)
    {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putParcelable(
            EXTRA_SAVE_PATIENT_PROFILE_REQUEST, updatedPatientProfileRequest);
        bundle.putParcelable(EXTRA_PHARMACY_PATIENT_PROFILE_DATA, updatePatientProfileResponse);
        message.setData(bundle);
        sendMessage(messenger, message);
    }

    /**
     * Extracts the address information from the intent and sends it to the web service
     * to modify the address details of the patient profile currently in use.
     *
     * @param messenger messenger object.
     * @param intent intent service.
     */
    private void saveUpdatedPatientProfileAddress(final Messenger messenger, final Intent intent)
        throws ApplicationException, WebServiceResponseException
    {
        Log.v(LOG_TAG, "invoking saveUpdatedPatientProfileAddress");
        PPSRXAddress pppsrxAddress =
            intent.getParcelableExtra(EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_REQUEST);

        // The patient number comes from the profile currently cached in the repository, not from
        // the intent; if no profile is cached, getPatientProfileCacheBeingUsed may return null and
        // this line throws.
        String patientNumber = getPharmacyUserRepo().getPatientProfileCacheBeingUsed().getPatientNumber();
        // This path has no development-mode mock and always calls the web service adapter.
        MobilePharmacyResponse response =
            webServiceAdapter.savePatientProfileAddress(
                pppsrxAddress, patientNumber);

        // A null response is sent back as a failure with a placeholder message.
        if (response == null)
        {
            response = new MobilePharmacyResponse(false, "no message");
        }

        sendSavePatientProfileAddressMessage(messenger, response);

    }

    /**
     * Packs the address update response in a bundle that is sent back the
     * adapter that called this service.
     *
     * @param messenger messenger object.
     * @param mobilePharmacyResponse response of the address update.
     */
    private void sendSavePatientProfileAddressMessage(
        final Messenger messenger, final MobilePharmacyResponse mobilePharmacyResponse)
    {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putParcelable(
            EXTRA_SAVE_PATIENT_PROFILE_ADDRESS_RESPONSE, mobilePharmacyResponse);
        message.setData(bundle);
        sendMessage(messenger, message);
    }

    /**
     * Extracts the notification settings from the intent and sends them to the web service.
     *
     * @param messenger messenger object.
     * @param intent the service intent.
     *
     * @throws ApplicationException
     * @throws WebServiceResponseException
     */
    private void saveUpdatedNotificationSettings(final Messenger messenger, final Intent intent)
        throws ApplicationException, WebServiceResponseException
    {
        Log.v(LOG_TAG, "invoking saveUpdatedNotificationSettings");

        NotificationSettings notificationSettings =
            intent.getParcelableExtra(EXTRA_SAVE_PATIENT_NOTIFICATION_SETTINGS_REQUEST);

        // Like the address save, this path always calls the real adapter whatever the
        // development-mode toggle says.
        MobilePharmacyResponse response =
            webServiceAdapter.savePatientNotificationSettings(
                notificationSettings);

        if (response == null)
        {
            response = new MobilePharmacyResponse(false,"no message");
        }

        sendSaveUpdateNotificationSettingsMessage(messenger, response);

    }
    /**
     * Packs the response received back from the notification settings update.
     *
     * @param messenger messenger object.
     * @param mobilePharmacyResponse object that contains return information.
     */
    private void sendSaveUpdateNotificationSettingsMessage(
        final Messenger messenger, final MobilePharmacyResponse mobilePharmacyResponse)
    {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putParcelable(
            EXTRA_SAVE_PATIENT_NOTIFICATION_SETTINGS_RESPONSE, mobilePharmacyResponse);
        message.setData(bundle);
        sendMessage(messenger, message);
    }


    /**
     * Used to safely send a message on the handler thread.
     *
     * @param messenger messenger object
     * @param message Msg
     */
    private void sendMessage(final Messenger messenger, final Message message)
    {
        // A RemoteException, thrown when the receiving side is gone, is logged and dropped, so the
        // reply is lost without any retry.
        try
        {
            messenger.send(message);
        }
        catch (RemoteException rex)
        {
            Log.v(LOG_TAG, "Error sending message:" + rex.getMessage());
        }

    }

    /**
     * Used to package Application exceptions in a message to the handler thread.
     *
     * @param messenger object.
     * @param msg message object.
     * @param exception the application exception that was thrown.
     */
    private void processApplicationErrors(
        final Messenger messenger, final Message msg, final ApplicationException exception)
    {
        Log.v(LOG_TAG, "onHandleIntent threw exception: " + exception.getMessage());

        final Bundle bundle = new Bundle();
        // Application errors go to the caller as one fixed user-facing message under "ERROR"; the
        // exception's own message is only logged.
        bundle.putString("ERROR",
            "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        msg.setData(bundle);
        sendMessage(messenger, msg);
    }

    /**
     * Used to package web service exceptions in a message to the handler tread.
     *
     * @param messenger object.
     * @param msg Message being sent to handler.
     * @param wsre wrapper object that contains web service error and
     * reference to original exception.
     */
    private void processWebServiceErrors(
        final Messenger messenger, final Message msg,
        final WebServiceResponseException wsre)
    {
        final Bundle bundle = new Bundle();
        // A 401 status sends the error object under its own key so the caller can handle an
        // unauthorized session separately; any other error sends only the exception message as
        // text.
        if (wsre.getWebServiceResponseError() != null && wsre.getWebServiceResponseError().getStatus() == 401)
        {
            bundle.putParcelable(
                "SERVICE_ERROR_PHARMACY_UNAUTHORIZED", wsre.getWebServiceResponseError());
            msg.setData(bundle);
        }
        else
        {
            bundle.putString("ERROR", wsre.getMessage());
            msg.setData(bundle);
        }

        sendMessage(messenger, msg);
    }

    /**
     * Retrieves the pharmacy user.
     * @see PharmacyUserUtil#getPharmacyUserRepo
     * @return Return the pharmacy user repository.
     */
    protected PharmacyUserRepo getPharmacyUserRepo()
    {
        return PharmacyUserUtil.getPharmacyUserRepo(getTaltelinContext());
    }

    @Override
    public TaltelinContext getTaltelinContext()
    {
        // This assumes the Application class implements TaltelinContextProvider; if it does not, the
        // cast throws ClassCastException.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
