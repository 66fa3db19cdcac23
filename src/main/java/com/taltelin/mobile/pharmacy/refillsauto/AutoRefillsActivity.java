package com.taltelin.mobile.pharmacy.refillsauto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.events.pharmacy.refills.AutoRefillsNumberChangedEvent;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.common.SimpleAlertDialog;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillEnrollmentStateList;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillPrescriptionEnrollResponseMaster;
import com.taltelin.mobile.pharmacy.patientprofile.PatientAutoRefillEnrollActivity;
import com.taltelin.mobile.pharmacy.refillsauto.adapter.AutoRefillsListViewAdapter;
import com.taltelin.mobile.pharmacy.service.is.AutoRefillsIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.util.app.GUIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Manages the Pharmacy auto refills list activity. Loads data from the service
 * layer and displays using the auto refills screen. Also handles patient and
 * auto refills list item changes and saves
 */
public class AutoRefillsActivity extends BasePharmacyFragmentActivity implements SimpleAlertDialog.SimpleAlertDialogHost,
        AutoRefillsFragment.AutoRefillsFragmentHost, AutoRefillsListViewAdapter.AutoRefillEnrollmentToggle {

    /**
     * Constant for the extra parameter for the save button state
     */
    private static final String EXTRA_MENU_BUTTON_STATE_KEY = "EXTRA_MENU_BUTTON_STATE_KEY";

    /**
     * Constant for the extra parameter for the refills data to save
     */
    private static final String EXTRA_REFILLS_TO_SAVE_KEY = "EXTRA_REFILLS_TO_SAVE_KEY";

    /**
     * Get Auto Refills service callback name
     */
    private static final String GET_AUTO_REFILLS_HANDLER_TAG = "GET_AUTO_REFILLS_HANDLER_TAG";

    /**
     * Save Auto Refills service callback name
     */
    private static final String SAVE_AUTO_REFILLS_HANDLER_TAG = "SAVE_AUTO_REFILLS_HANDLER_TAG";

    /**
     * Reference to main body fragment
     */
    private AutoRefillsFragment autoRefillsFragment;

    /**
     * The patient that was enrolled on the enrollment screen
     */
    private PatientProfile patientFromEnrollmentActivity;

    /**
     * The save button on the action bar
     */
    private TextView mSaveButton;

    /**
     * Down sync callback handler name
     */
    private static final String GET_PATIENT_PROFILE_HANDLER_TAG = "GET_PATIENT_PROFILE_HANDLER_TAG";

    /**
     * The collection of refills to save
     */
    private List<PrescriptionRefill> refillsToSave = Collections.emptyList();

    /**
     * State of the save button
     */
    private boolean saveButtonState = false;

    /**
     * The handler manager
     */
    private ServiceHandlerManager<AutoRefillsActivity> handlerManager;

    /**
     * With given context creates intent to use to go to this activity
     * @param context The context used to create the intent
     * @return The created intent
     */
    public static Intent buildIntent(Context context) {
        // Explicit intent with no extras; the screen loads its own data, starting with the patient
        // profiles.
        return new Intent(context, AutoRefillsActivity.class);
    }

    /**
     * Restores saved state, loads the fragment and on first start requests
     * the patient profiles
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler manager is needed before any service call, since every request gets its
        // callback handler from it.
        handlerManager = getHandlerManager();
        // Saved state is restored before the fragment is attached, so the save button state and
        // the pending refills are already set when the menu is built.
        extractExtrasFromSavedState(savedInstanceState);
        // The fragment is looked up by the "Primary" tag so that after recreation the existing
        // instance is reused rather than a second one being added.
        loadFragment();

        if (savedInstanceState == null) {
            // Profiles are only requested on a first start; after recreation the fragment restores
            // its own patient and refill lists from the bundle.
            startPatientProfileService();
        }
    }

    /**
     * Sets up the menu. It shows the save button option in the action bar
     * @param menu the menu to inflate
     * @return the result of the superclass call
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pharmacy_autorefill_menu, menu);

        MenuItem saveButton = menu.findItem(R.id.menu_item_pharmacy_autorefill_save_id);
        View saveButtonView = MenuItemCompat.getActionView(saveButton);
        // The button is a custom action view, so clicks go to this listener and not to
        // onOptionsItemSelected.
        mSaveButton = (TextView) saveButtonView.findViewById(R.id.layout_item_pharmacy_autorefill_save_id);
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener does not check the button state itself, so the enabled flag
                // here is what stops a save with nothing changed.
                if (v.isEnabled()) {
                    saveChangedRefills();
                }
            }
        });

        // The menu can be built after onCreate or rebuilt later, so the button takes the
        // remembered state and not the layout default.
        mSaveButton.setEnabled(saveButtonState);
        mSaveButton.setContentDescription(getString(R.string.ada_save_button));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Saves current instance state
     * @param outState Bundle the save data bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_MENU_BUTTON_STATE_KEY, saveButtonState);
        // The list is copied into an ArrayList because the bundle stores only ArrayList. The field
        // starts as the immutable empty list, which copies without error.
        outState.putParcelableArrayList(EXTRA_REFILLS_TO_SAVE_KEY, new ArrayList<PrescriptionRefill>(refillsToSave));
    }

    /**
     * Upon resume, set the patient status to enrolled display correct view
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This is set by onActivityResult after a successful enrollment. Activity results arrive
        // before onResume, so the enrolled view and the reload are applied here, once the fragment
        // views exist.
        if (patientFromEnrollmentActivity != null) {
            // The profile object held by the fragment is marked enrolled locally, so later
            // selections of this patient show the refills list without fetching the profiles
            // again.
            patientFromEnrollmentActivity.setEnrolledForAutoRefill(true);
            autoRefillsFragment.showDataPerIfEnrolledInAutoRefill(this, true);
            // The field is cleared here, so later resumes do not mark the patient or reload their
            // refills again.
            startAutoRefillsListService(patientFromEnrollmentActivity.getPatientNumber());
            patientFromEnrollmentActivity = null;
        }
    }

    /**
     * Callback from the enrollment screen.
     * @param requestCode The request code.
     * @param resultCode The result code.
     * @param data The data returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 3 - request code of the enrollment screen
        if (resultCode == Activity.RESULT_OK) {
            // Request code 3 must match the one passed to startActivityForResult in
            // onPatientEnrollSelected.
            switch (requestCode) {
                case 3:
                    // The fragment's selected patient is taken to be the one who was enrolled,
                    // since enrollment is only started for that patient.
                    this.patientFromEnrollmentActivity = autoRefillsFragment.getSelectedPatient();
                    break;
            }
        }
    }

    /**
     * Extracts extras from saved state and assigns them to the saved state
     * @param savedInstanceState Bundle that has extras
     */
    private void extractExtrasFromSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            saveButtonState = savedInstanceState.getBoolean(EXTRA_MENU_BUTTON_STATE_KEY);
            // This can return null if the key is missing, and later code uses refillsToSave as a
            // list.
            refillsToSave = savedInstanceState.getParcelableArrayList(EXTRA_REFILLS_TO_SAVE_KEY);
        }
    }

    /**
     * Loads the fragment thats used for this activity
     */
    private void loadFragment() {
        autoRefillsFragment = (AutoRefillsFragment) FragmentHelper
                .getFragmentByTag(this, "Primary");

        if (autoRefillsFragment == null) {
            autoRefillsFragment = AutoRefillsFragment.buildAutoRefillsFragment();
            FragmentHelper.addFragmentToActivity(this, autoRefillsFragment, "Primary");
        }

        // The host is set again every time, because a fragment restored by the system keeps no
        // link to the new activity instance.
        autoRefillsFragment.setHost(this);
    }

    /**
     * Calls the service to get a user's patient list and displays loading
     * dialog
     */
    private void startPatientProfileService() {

        // The dialog is hidden by the listener in both onSuccess and onError.
        super.showProgressDialog(R.string.pharmacy_refills_auto_loading);

        PatientProfileServiceListener serviceListener = new PatientProfileServiceListener();
        Intent getPatientProfileIntent = PatientProfilesIntentService
                .buildGetPatientProfilesIntent(this,
                        handlerManager.getServiceHandler(GET_PATIENT_PROFILE_HANDLER_TAG, serviceListener));
        startService(getPatientProfileIntent);

    }

    /**
     * Upon successful down sync from the service: populates dropdown menu,
     * assign a default selected patient, get the refills to display for that
     * patient
     * @param patientProfiles The patient profiles to display
     */
    private void handleSuccessfulResponse(List<PatientProfile> patientProfiles) {
        // A null list is skipped here, but the get(0) call below still needs a non-null, non-empty
        // list.
        setPatientFilter(patientProfiles);

        // default to the first filter when downsync first time
        PatientProfile defaultPatient = patientProfiles.get(0);
        getRefillsForPatient(defaultPatient);
    }

    /**
     * Set the patient filter
     * @param patientProfiles The patient profiles to show in the filter
     */
    private void setPatientFilter(List<PatientProfile> patientProfiles) {
        if (patientProfiles != null) {
            autoRefillsFragment.setPatientFilterList(patientProfiles);
        }
    }

    /**
     * Upon click on the drop down menu, gets the list of refills for the newly
     * selected patient
     * @param newPatientSelection The newly selected patient
     */
    @Override
    public void onPatientSelected(PatientProfile newPatientSelection) {
        // since patient selection changed, no modifications to refills taken place
        updateSaveButtonState(false);

        // get refill data for the patient
        getRefillsForPatient(newPatientSelection);
    }

    /**
     * Launches Deep enroll
     * @param patientProfile The patient the user wishes to enroll
     */
    @Override
    public void onPatientEnrollSelected(PatientProfile patientProfile) {

        // Request code 3 is checked in onActivityResult to know that enrollment succeeded.
        startActivityForResult(PatientAutoRefillEnrollActivity.buildPatientAutoRefillEnrollIntent(this,
                patientProfile), 3);
    }

    /**
     * Shows data on the auto refills list form the patient selected, if they
     * are not enrolled for auto fill, it does not list their data, calls for
     * service. Sets the patient data for the auto refills data
     * @param patientProfile Patient to get the refills from
     */
    private void getRefillsForPatient(PatientProfile patientProfile) {

        boolean patientEnrolled = patientProfile.getEnrolledForAutoRefill();
        if (patientEnrolled) {
            startAutoRefillsListService(patientProfile.getPatientNumber());
        }
        else {
            // An empty list replaces the previous patient's refills, so a patient who is not
            // enrolled never sees another patient's data.
            autoRefillsFragment.setAutoRefillData(new ArrayList<PrescriptionRefill>());
        }

        // This runs at once in both cases, while the refills request runs on its own and fills the
        // list later.
        autoRefillsFragment.showDataPerIfEnrolledInAutoRefill(this, patientEnrolled);
    }

    /**
     * Calls the service for the refills
     * @param patientNumber Patient to get refill for
     */
    private void startAutoRefillsListService(String patientNumber) {
        super.showProgressDialog(R.string.pharmacy_refills_auto_loading);
        AutoRefillsServiceListener getAutoRefillsListener = new AutoRefillsServiceListener();
        Intent getAutoRefillsIntent = AutoRefillsIntentService
                .buildGetAutoRefillsForAPatientIntent(this,
                        handlerManager.getServiceHandler(GET_AUTO_REFILLS_HANDLER_TAG, getAutoRefillsListener),
                        patientNumber);
        startService(getAutoRefillsIntent);
    }

    /**
     * method to handle getting the auto refills list response
     * @param autoRefillsList PrescriptionRefill list from service
     */
    private void handleSuccessfulAutoRefillsResponse(List<PrescriptionRefill> autoRefillsList) {
        autoRefillsFragment.setAutoRefillData(autoRefillsList);
    }

    /**
     * the listeners for the get refills
     */
    static class AutoRefillsServiceListener implements ServiceHandlerListener<AutoRefillsActivity> {

        /**
         * {@inheritDoc}
         * @param activity AutoRefillsActivity
         * @param data Bundle
         */
        @Override
        public void onSuccess(AutoRefillsActivity activity, Bundle data) {

            // The progress dialog shown by startAutoRefillsListService is closed before the list
            // is filled.
            activity.hideProgressDialog();
            activity.handleSuccessfulAutoRefillsResponse(data
                    .<PrescriptionRefill> getParcelableArrayList("EXTRA_AUTO_REFILLS_FOR_A_PATIENT"));
        }

        /**
         * {@inheritDoc}
         * @param activity AutoRefillsActivity
         * @param responseError String
         */
        @Override
        public void onError(AutoRefillsActivity activity, String responseError) {

            activity.hideProgressDialog();
            GUIUtil.displayMessage(activity, R.string.http_response_error);
            // After an error an empty list is set, so the empty message shows instead of a stale
            // or loading list.
            activity.displayEmptyData();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAfterHandleMessage(AutoRefillsActivity activity, Bundle data) {
            // method unused
        }
    }

    /**
     * Initializes an empty list view to force the empty view text to display
     * instead of the default progress bar.
     */
    private void displayEmptyData() {
        // A list with capacity 0 still counts as data, so fillListViewWithData attaches an adapter
        // and the empty view is shown.
        handleSuccessfulAutoRefillsResponse(new ArrayList<PrescriptionRefill>(0));
    }

    /**
     * The listener for calling to save all refills to be saved
     */
    static class SaveAutoRefillEnrollmentListener implements ServiceHandlerListener<AutoRefillsActivity> {

        /**
         * {@inheritDoc}
         * @param activity AutoRefillActivity
         * @param data Bundle
         */
        @Override
        public void onSuccess(AutoRefillsActivity activity, Bundle data) {

            // Both the request and the response come back in the bundle, so a retry or reload can
            // use the request's patient number even if the selection has changed.
            AutoRefillEnrollmentStateList request = (AutoRefillEnrollmentStateList) data.getParcelable(
                    "EXTRA_AUTO_REFILLS_ENROLLMENT_REQUEST_LIST_KEY");
            AutoRefillPrescriptionEnrollResponseMaster response = data.getParcelable(
                    "EXTRA_AUTO_REFILLS_ENROLLMENT_RESPONSE_KEY");

            activity.hideProgressDialog();

            activity.handlerSaveRefillsSuccessfulResponse(request, response);
        }

        /**
         * {@inheritDoc}
         * @param activity AutoRefillActivity
         * @param responseError message
         */
        @Override
        public void onError(AutoRefillsActivity activity, String responseError) {

            activity.hideProgressDialog();
            // The save button stays enabled after an error, so the user can try the same save
            // again.
            GUIUtil.displayMessage(activity, R.string.http_response_error);

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onAfterHandleMessage(AutoRefillsActivity activity, Bundle data) {
            // method unused
        }
    };

    /**
     * Saves refills that has changed
     */
    private void saveChangedRefills() {

        // The dialog is hidden by SaveAutoRefillEnrollmentListener on both success and error.
        showProgressDialog(R.string.pharmacy_refills_auto_save_loading);

        AutoRefillEnrollmentStateList autoRefillEnrollmentList = buildEnrollmentList();

        // sends analytics using the enrollment list
        sendAutoRefillsAnalytics(autoRefillEnrollmentList);
        startService(buildSaveEnrollmentIntent(autoRefillEnrollmentList));
    }

    /**
     * send analytics information
     * @param enrollmentRequestList AutoRefillEnrollmentStateList
     */
    private void sendAutoRefillsAnalytics(AutoRefillEnrollmentStateList enrollmentRequestList) {

        // Projected count after the save: currently active auto refills, plus the ones being
        // turned on, minus the ones being turned off. For example 3 active, 2 on, 1 off gives 4.
        int autoRefillsNumber = PrescriptionRefill.countOfActiveOnAutoRefills(autoRefillsFragment.getRefills());

        if (enrollmentRequestList.getOnList() != null) {
            autoRefillsNumber += enrollmentRequestList.getOnList().size();
        }

        if (enrollmentRequestList.getOffList() != null) {
            autoRefillsNumber -= enrollmentRequestList.getOffList().size();
        }

        // Total is the number of refills loaded for the selected patient, so the event reports
        // enrolled out of total.
        int totalNumber = autoRefillsFragment.getRefills().size();

        AutoRefillsNumberChangedEvent event = new AutoRefillsNumberChangedEvent(autoRefillsNumber, totalNumber);
        event.post();
    }

    /**
     * Builds and enrollment state list from the currently enrolled refills list
     * @return AutoRefillEnrollmentStateList
     */
    private AutoRefillEnrollmentStateList buildEnrollmentList() {
        // The save goes to the patient selected now, which onPatientSelected keeps in step by
        // disabling the button when the selection changes.
        String patientId = autoRefillsFragment.getSelectedPatient().getPatientNumber();
        AutoRefillEnrollmentStateList autoRefillEnrollmentList =
                new AutoRefillEnrollmentStateList(patientId);
        // The on and off lists are built from refillsToSave, the list last reported by the adapter
        // as having changes.
        autoRefillEnrollmentList.buildOnOffList(refillsToSave);

        return autoRefillEnrollmentList;
    }

    /**
     * Builds the intent for the save service
     * @param autoRefillEnrollmentList AutoRefillEnrollmentStateList
     * @return The created intent
     */
    private Intent buildSaveEnrollmentIntent(AutoRefillEnrollmentStateList autoRefillEnrollmentList) {
        SaveAutoRefillEnrollmentListener saveEnrollmentListener = new SaveAutoRefillEnrollmentListener();
        return AutoRefillsIntentService
                .buildSavePrescriptionEnrollmentStatesIntent(this, handlerManager
                        .getServiceHandler(SAVE_AUTO_REFILLS_HANDLER_TAG, saveEnrollmentListener),
                        autoRefillEnrollmentList);
    }

    /**
     * Handles successful response from the saving service call
     * @param request AutoRefillEnrollmentStateList
     * @param response AutoRefillPrescriptionEnrollResponseMaster
     */
    private void handlerSaveRefillsSuccessfulResponse(AutoRefillEnrollmentStateList request,
            AutoRefillPrescriptionEnrollResponseMaster response) {

        if (response.isSuccessful()) {
            GUIUtil.displayMessage(this, getString(R.string.pharmacy_refills_auto_save_success_message));
            // The button is disabled and the refills are fetched again, so the list shows what the
            // server now holds and its changed flags are cleared.
            updateSaveButtonState(false);
            startAutoRefillsListService(request.getPatientNumber());
        }
        else {
            // On failure the patient number is stored in the dialog so that its OK button reloads
            // that patient's refills.
            showSaveFailedDialog(getString(R.string.pharmacy_refills_auto_save_failed_message),
                    request.getPatientNumber());
        }
    }

    /**
     * updates the "list" of refills that have changed sets the save button to
     * active
     * @param enrolledRefills List of PrescriptionRefill
     * @param changedPrescription PrescriptionRefill
     * @param isChecked sate the current prescription is checked
     */
    @Override
    public void onAutoRefillToggleChanged(List<PrescriptionRefill> enrolledRefills,
            PrescriptionRefill changedPrescription,
            boolean isChecked) {

        // Save is enabled only while at least one refill differs from its loaded state. Toggling
        // an item back again turns the button off.
        if (PrescriptionRefill.getAutoRefillDirtyCount(enrolledRefills) > 0) {
            // The adapter's own list is kept by reference, so later toggles show up in it
            // directly.
            refillsToSave = enrolledRefills;
            // update and save the changes to the list and enable the save
            // button
            updateSaveButtonState(true);
        }
        else {
            updateSaveButtonState(false);
        }
    }

    /**
     * Sets the state of the save button
     * @param saveState saves current state to member variable and sets button
     */
    private void updateSaveButtonState(boolean saveState) {
        saveButtonState = saveState;
        // mSaveButton is only set in onCreateOptionsMenu, so this needs the menu to have been
        // created already.
        mSaveButton.setEnabled(saveState);
    }

    /**
     * Show save failed message and shows the alert dialog with a message saying
     * to retry and saves the patient number
     * @param message String
     * @param patientNumber String
     */
    private void showSaveFailedDialog(String message, String patientNumber) {

        SimpleAlertDialog saveFailedDialog = new SimpleAlertDialog();
        AlertDialog dialog = saveFailedDialog.buildOneButtonDialog(this, DialogInterface.BUTTON_POSITIVE, message,
                R.string.common_ok);

        Bundle data = new Bundle();
        data.putString("EXTRA_PATIENT_NUMBER_KEY", patientNumber);
        saveFailedDialog.setData(data);

        // The host is set so the dialog's button click reaches alertButtonPositiveClick on this
        // activity.
        saveFailedDialog.host = this;
        dialog.show();
    }

    /**
     * The button on the save failed dialog was pressed, reloads the refills
     * of the patient
     * @param dialog DialogInterface
     * @param data Bundle
     */
    @Override
    public void alertButtonPositiveClick(DialogInterface dialog, Bundle data) {
        // Pressing OK after a failed save throws away the unsaved changes by loading the patient's
        // refills again.
        startAutoRefillsListService(data.getString("EXTRA_PATIENT_NUMBER_KEY"));
    }

    /**
     * The cancel button on the save failed dialog was pressed, method unused
     * @param dialog DialogInterface
     * @param data Bundle
     */
    @Override
    public void alertButtonNegativeClick(DialogInterface dialog, Bundle data) {
        // do nothing
    }

    /**
     * Listener class when getting down sync patient profile information
     * returning
     */
    static class PatientProfileServiceListener implements ServiceHandlerListener<AutoRefillsActivity> {

        /**
         * inheritDoc
         * @param activity AutoRefillsActivity
         * @param data Bundle
         */
        @Override
        public void onSuccess(AutoRefillsActivity activity, Bundle data) {
            List<PatientProfile> patientProfiles =
                    data.<PatientProfile> getParcelableArrayList("EXTRA_PHARMACY_PATIENT_PROFILES");
            // The profile list is read before the dialog is closed. handleSuccessfulResponse then
            // starts the refills request, which opens its own dialog.
            activity.hideProgressDialog();
            activity.handleSuccessfulResponse(patientProfiles);
        }

        /**
         * inheritDoc
         */
        @Override
        public void onError(AutoRefillsActivity activity, String responseError) {

            activity.hideProgressDialog();
            GUIUtil.displayMessage(activity, R.string.http_response_error);
        }

        /**
         * inheritDoc
         */
        @Override
        public void onAfterHandleMessage(AutoRefillsActivity activity, Bundle data) {
            // method unused
        }
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return null;
    }
}
