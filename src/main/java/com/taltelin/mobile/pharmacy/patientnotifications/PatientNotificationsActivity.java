package com.taltelin.mobile.pharmacy.patientnotifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsForPatient;
import com.taltelin.mobile.pharmacy.service.is.PatientNotificationsIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

/**
 * Activity that shows the pharmacy notifications for the user's patients.
 */
public class PatientNotificationsActivity extends BasePharmacyFragmentActivity {

    // Logging tag constants
    private final static String LOG_TAG = "PatientNotificationsActivity";

    // Bundle Constants
    public static final String EXTRA_NOTIFICATIONS = "EXTRA_NOTIFICATIONS";

    // Used for loading the NotificationsList
    private PatientNotificationsFragment patientNotificationsFragment;
    /**
     * Set only once the service answers or from the saved state; stays null while the request is
     * pending and is saved as null then.
     */
    private ArrayList<NotificationsForPatient> userNotifications;

    // Service Handler Constants
    public static final String PATIENT_NOTIFICATIONS_HANDLER_TAG =
            "PATIENT_NOTIFICATIONS_HANDLER_TAG";
    /**
     * Created on a fresh start, or on recreation when no list was restored, so that a new request
     * can be made.
     */
    private ServiceHandlerManager<PatientNotificationsActivity> serviceHandlerManager;

    /**
     * Creates an intent used to launch the PatientNotificationsActivity.
     * 
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, PatientNotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(LOG_TAG, "onCreate invoked");

        super.onCreate(savedInstanceState);

        setTitle(R.string.action_bar_pharmacy_notification_dashboard);

        // Check to see if we have any saved data
        if (savedInstanceState == null) {
            Log.v(LOG_TAG, "onCreate invoking startGetPatientNotificationsService");
            // The handler manager is fetched before the service starts because the request intent
            // carries a handler built from it.
            serviceHandlerManager = getHandlerManager();
            startGetPatientNotificationsService();
        }
        else {
            // Load saved items if available
            userNotifications =
                    savedInstanceState.getParcelableArrayList(EXTRA_NOTIFICATIONS);

            // The restored list can be null if the activity was saved before the service answered,
            // so the size is logged as 0 in that case.
            Log.v(LOG_TAG, "onCreate invoking loadFragment after restoring list size:"
                    + (userNotifications == null ? 0 : userNotifications.size()));

            // Runs on recreation with a restored list, even when the fragment already exists, so
            // the lookup in loadFragment has to keep it from being added twice. Without a list the
            // request is made again.
            if (userNotifications == null) {
                serviceHandlerManager = getHandlerManager();
                startGetPatientNotificationsService();
            }
            else {
                loadFragment();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves whatever list is held, null included, so a rebuilt activity with a list shows the
        // same data without another service call.
        outState.putParcelableArrayList(EXTRA_NOTIFICATIONS, userNotifications);

        Log
                .v(LOG_TAG, "onSaveInstanceState saving list size:"
                        + (userNotifications == null ? 0 : userNotifications.size()));
    }

    /**
     * Shows a progress dialog and starts the get patient notifications Intent Service.
     */
    private void startGetPatientNotificationsService() {
        Log.v(LOG_TAG, "startGetPatientNotificationsService invoked");

        // The dialog is hidden in both onSuccess and onError, so every path that starts the
        // service must end in one of them.
        super.showProgressDialog(R.string.notification_dashboard_loading);
        PatientNotificationsListener listener = new PatientNotificationsListener();
        // The listener is tied to the tag, and the service reports back through the handler rather
        // than to this instance directly.
        startService(PatientNotificationsIntentService.buildGetPatientNotificationsIntent(this,
                        serviceHandlerManager.getServiceHandler(PATIENT_NOTIFICATIONS_HANDLER_TAG,
                                listener)));
    }

    /**
     * Handles the response from the service to get the user's notifications.
     * 
     * @param notifications the notifications for each patient
     */
    private void handleSuccessfulResponse(ArrayList<NotificationsForPatient> notifications) {
        // Stored before the fragment is built so that onSaveInstanceState keeps the list when the
        // screen rotates.
        this.userNotifications = notifications;

        Log.v(LOG_TAG, "handleSuccessfulResponse invoking loadFragment");
        loadFragment();
    }

    /**
     * Loads the UI.
     */
    private void loadFragment() {
        Log.v(LOG_TAG, "loadFragment invoked");

        // Get the main fragment from the manager, user would have changed orientation.
        patientNotificationsFragment =
                (PatientNotificationsFragment) FragmentHelper.getFragmentByTag(this,
                        "Primary");

        // The fragment restores itself after a configuration change, so a new one is built and
        // added under "Primary" only when the lookup finds none.
        if (patientNotificationsFragment == null) {
            patientNotificationsFragment =
                    PatientNotificationsFragment.buildFragment(userNotifications);
            FragmentHelper.addFragmentToActivity(this, patientNotificationsFragment,
                    "Primary");
        }
    }

    /**
     * Handles events from the service call to get the user's notifications.
     */
    static class PatientNotificationsListener implements
            ServiceHandlerListener<PatientNotificationsActivity> {

        /**
         * The listener is static and takes the activity as a parameter instead of keeping a
         * reference to an outer instance.
         */
        @Override
        public void onSuccess(PatientNotificationsActivity activity, Bundle bundle) {

            Log.v(LOG_TAG, "PatientNotificationsListener.onSuccess invoked");

            // The key string matches PatientNotificationsFragment.EXTRA_USER_NOTIFICATIONS and is
            // repeated here as a literal, so both must change together.
            ArrayList<NotificationsForPatient> notifications =
                    bundle.getParcelableArrayList("EXTRA_USER_NOTIFICATIONS");

            // Calling size() here assumes the bundle always holds the list; a missing entry would
            // throw before the dialog is hidden.
            Log.v(LOG_TAG,
                    "PatientNotificationsListener.onSuccess returned list size:"
                            + notifications.size());

            activity.hideProgressDialog();
            activity.handleSuccessfulResponse(notifications);
        }

        @Override
        public void onError(PatientNotificationsActivity activity, String message) {

            activity.hideProgressDialog();
            // The service message is not shown; the user always sees the generic HTTP error
            // string.
            GUIUtil.displayMessage(activity, R.string.http_response_error);
        }

        @Override
        public void onAfterHandleMessage(PatientNotificationsActivity activity, Bundle data) {
            // do nothing
        }
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return null;
    }
}
