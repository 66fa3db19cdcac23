/*
 * Hosts the auto-refill enrollment screen for the patient profile passed in the launching intent,
 * and drives the network calls behind it. On first creation it asks the auto-refill service for
 * the patient's current info, unless the patient is already enrolled, and passes any auto-refill
 * or home pharmacy to the fragment. The fragment calls back to pick a pickup location, which opens
 * a full-screen store locator on small devices or a selector dialog on larger ones. An enroll tap
 * either sends the enrollment request directly or saves profile changes first and enrolls once the
 * save succeeds. Service replies arrive through static listener classes registered with the
 * handler manager under fixed tags, and a successful enrollment finishes the activity with
 * RESULT_OK.
 */
package com.taltelin.mobile.pharmacy.patientprofile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ClickToCallEvent;
import com.taltelin.mobile.components.StoreLocatorLayout;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfileChangeTracker;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatePatientProfileResponse;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatedPatientProfileRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsInfoResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentResponse;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.PharmacyDTO;
import com.taltelin.mobile.pharmacy.domain.ui.PickupLocationPresenter;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacySelectorFragment;
import com.taltelin.mobile.pharmacy.pharmlocator.PharmacyStoreLocatorFragmentActivity;
import com.taltelin.mobile.pharmacy.refillsauto.AutoRefillsTermsAndConditionsActivity;
import com.taltelin.mobile.pharmacy.service.is.AutoRefillsIntentService;
import com.taltelin.mobile.pharmacy.service.is.PatientProfilesIntentService;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.store.StoreLocatorComponentHost;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.storelocator.StoreLocatorLayoutListener;
import com.taltelin.mobile.util.IntentUtil;
import com.taltelin.mobile.util.LayoutTypeSpecifications;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.permission.PermissionUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity that allows the user to auto-enroll the patient for the auto-refill program.
 * 
 */
public class PatientAutoRefillEnrollActivity extends BasePharmacyFragmentActivity
 implements PickupLocationPresenter.PickupLocationPresenterHost,
        PatientAutoRefillEnrollFragment.PatientAutoRefillEnrollFragmentHost,
        StoreLocatorComponentHost{

    /**
     * Starting activity request code.
     */
    public static final int ACTIVITY_REQUEST_CODE = 3;
    
    /**
     * Boolean extra that buildPatientAutoRefillEnrollIntent always sets to true; onCreate reads
     * only the profile extra.
     */
    public static final String EXTRA_ENROLL_PATIENT = "EXTRA_ENROLL_PATIENT";
    
    /**
     * Parcelable PatientProfile extra read in extractExtrasFromBundle; when it is absent,
     * loadFragment builds no fragment.
     */
    public static final String EXTRA_PATIENT_PROFILE = "EXTRA_PATIENT_PROFILE";
    
    /**
     * Filled from the launching intent before loadFragment runs, because both loadFragment and
     * loadSuggestedPickupLocation read it.
     */
    private PatientProfile patientProfile = null;
    
    /**
     * Either restored by the framework under the tag "Primary" or newly created; every service
     * reply and location pick is pushed into it.
     */
    private PatientAutoRefillEnrollFragment patientAutoEnrollFragment = null;
    
    /**
     * Handler tags passed to handlerManager.getServiceHandler, one for each kind of service call
     * (info lookup, enroll, save), so each reply reaches its own listener.
     */
    private static final String AUTO_REFILL_GET_INFO_HANDLER_TAG 
        = "AUTO_REFILL_GET_INFO_HANDLER_TAG";
    
    private static final String PATIENTPROFILE_ENROLL_HANDLER_TAG =
        "PATIENTPROFILE_ENROLL_HANDLER_TAG";
    
    private static final String PATIENTPROFILE_SAVE_HANDLER_TAG = 
        "PATIENTPROFILE_SAVE_HANDLER_TAG";
    
    /**
     * Taken from getHandlerManager in onCreate before any service is started; supplies the service
     * handlers that route replies back to this activity.
     */
    private ServiceHandlerManager<PatientAutoRefillEnrollActivity> handlerManager;
    
    /**
     * Set when the selector dialog is shown or when a restored "dialog" fragment is found, and
     * stays set after the dialog is dismissed.
     */
    private PharmacySelectorFragment pharmacySelectorFragment;
    
    /**
     * Kept as fields because the save step runs asynchronously: handleSuccessfulSaveResponse
     * builds the enrollment request from these values after the save reply arrives.
     */
    private String selectedFacilityId;
    private String homePhamacyFacilityId;
    
    /**
     * List of stores. Saved when user rotates and stores are still being loaded.
     */
    public List<TaltelinStore> storeList;
    
    /**
     * Listener given to the selector dialog; a selection dismisses the dialog and hands the chosen
     * pharmacy and its facility id to the fragment.
     */
    private StoreLocatorLayoutListener selectedStoreListener = new StoreLocatorLayoutListener() {

        @Override
        public void storeSelected(TaltelinStore taltelinStore) {
            // Cleared so that a later onResume, which calls setupPharmacyLocatorFragment while the
            // dismissed fragment reference remains, does not hand an old list to the selector
            // again.
            storeList = null;
            pharmacySelectorFragment.dismiss();
            selectedFacilityId = taltelinStore.getFacilityId();
            
            PharmacyDTO selectedPharmacy = PharmacyDTO.createPharmacyFromTaltelinStore(taltelinStore);
            patientAutoEnrollFragment.setPickupLocation(
                    selectedPharmacy, selectedFacilityId);
        }

        @Override
        public void handleCurrentLocationFail(StoreLocatorLayout storeLocatorLayout) {
            // Called when the layout cannot get the current location; shows the location
            // permission snackbar anchored on that layout.
            PermissionUtil.showSnackForLocation(getApplicationContext(), PatientAutoRefillEnrollActivity.this, 
                    storeLocatorLayout, R.color.colorAccent);
        }
    };
    
    /**
     * Builds the intent that creates this fragment activity.
     * 
     * @param context
     * @return Intent
     */
    public static Intent buildPatientAutoRefillEnrollIntent(Context context, 
            PatientProfile patientProfile) {
        // EXTRA_ENROLL_PATIENT is always true here, so every intent built by this method carries
        // extras, which extractExtrasFromBundle relies on.
        Intent intent = new Intent(context, PatientAutoRefillEnrollActivity.class);
        intent.putExtra(EXTRA_ENROLL_PATIENT, true);
        intent.putExtra(EXTRA_PATIENT_PROFILE, patientProfile);
        return intent;
    }
    
    /**
     * Order matters: the handler manager must exist before any service starts, and the profile
     * must be extracted before loadFragment checks it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        handlerManager = getHandlerManager();
        
        extractExtrasFromBundle(this.getIntent());
            
        loadFragment();
        
        // The info lookup runs only on first creation, so rotating the device does not fetch it
        // again or show another progress dialog.
        if (savedInstanceState == null) {
            loadSuggestedPickupLocation();
        }
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
    	// After recreation, attachStoreLocatorDialogFragment has captured the restored dialog;
    	// this re-attaches the current listener and hands over any retained store list.
    	if (pharmacySelectorFragment != null) {
            setupPharmacyLocatorFragment();
        }
    }
    
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // The open dialog's store list survives a configuration change here and is read back in
        // getStoreListFromBundle, so the stores need not be loaded again.
        if (pharmacySelectorFragment != null) {
            return pharmacySelectorFragment.getStoresList();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Request code 2 matches the one used by displayStoreLocator; results with other codes or
        // with a result code other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    updateFragmentWithPickupLocation(resultIntent);
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Follows the same path as a selection in the dialog: remembers the facility id and converts
     * the returned store into a PharmacyDTO for the fragment.
     */
    private void updateFragmentWithPickupLocation(Intent resultIntent) {
        TaltelinStore selectedStore = TaltelinStore.readFromIntent(resultIntent);
        selectedFacilityId = selectedStore.getFacilityId();
        
        PharmacyDTO selectedPharmacy = PharmacyDTO.createPharmacyFromTaltelinStore(selectedStore);
        
        patientAutoEnrollFragment.setPickupLocation(
                selectedPharmacy, selectedFacilityId);
    }
    
    @Override
    public void onPatientEnrollClick(PatientProfile patient, PatientProfileChangeTracker changeTracker
            , String selectedFacilityId, String homePhamacyFacilityId) {
        // The profile request is built on every tap but only sent in the save branch.
        UpdatedPatientProfileRequest profileRequest = 
                UpdatedPatientProfileRequest.buildRequest(patient, changeTracker);
        
        // Stored so the enrollment request can be built after an asynchronous save completes.
        this.selectedFacilityId = selectedFacilityId;
        this.homePhamacyFacilityId = homePhamacyFacilityId;
        
        // A null area change list means there is nothing to save, so enrollment starts at once;
        // otherwise the profile is saved first and handleSuccessfulSaveResponse starts enrollment.
        if (changeTracker.getPatientAreaChanges().getAreaChangeList() == null) {
            startEnrollPatientsService(buildAutoRefillsProgramEnrollmentRequest(patient,
                    selectedFacilityId, homePhamacyFacilityId));
        } else {
            startSavePatientsService(profileRequest);
        }
    }
    
    @Override
    public void onDisplayTermsAndConditionsClick() {
        showTermsAndConditionsPerFormFactor();
    }
    
    private void showTermsAndConditionsPerFormFactor() {
        // Small devices get a full-screen terms activity; other devices get an in-place alert
        // dialog.
        if (LayoutTypeSpecifications.isThisDeviceSmall(this)) {
            startActivity(AutoRefillsTermsAndConditionsActivity.buildIntent(this));
        } else {
            showTermsAndConditionsDialogFragment();
        }
    }
    
    private void showTermsAndConditionsDialogFragment() {
        // The dialog has a title and the inflated terms layout but no buttons.
        AlertDialog.Builder termsAndConditionDialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.pharmacy_refills_auto_terms_and_conditions, null, false);
        termsAndConditionDialog.setTitle(R.string.pharmacy_refills_auto_terms_and_conditions_actionbar_title);
        termsAndConditionDialog.setView(dialogView);
        termsAndConditionDialog.show();
    }
    

    @Override
    public void onLocationClicked(View selectedLocationViews) {
        // Uses the same device-size split as the terms display: a full-screen locator on small
        // devices, a selector dialog otherwise.
        if (LayoutTypeSpecifications.isThisDeviceSmall(this)) {
            displayStoreLocator();
        } else {
            displayDialog();
        }
    }

    @Override
    public void onPharmacyPhoneNumberTap(String phoneNumber) {

        // The telephony check is passed to IntentUtil together with the number when building the
        // dial intent.
        boolean showCallOption = this.getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        // The click-to-call analytics event uses the fragment's feature name and suite and is
        // posted before the dial activity starts.
        String analyticsFeatureName = patientAutoEnrollFragment
                .getAnalyticsFeatureName();
        int analyticsSuite = patientAutoEnrollFragment.getAnalyticsSuite();
        AnalyticsEventInfo info = new AnalyticsEventInfo(analyticsFeatureName,
                analyticsSuite);
        new ClickToCallEvent(info, phoneNumber).post();

        this.startActivity(IntentUtil.buildIntentForDialingPhoneNumber(
                showCallOption, phoneNumber));
    }
    
    @Override
    public void displayDialog() {
        // The argument 4 is the same value passed to the store locator activity in
        // displayStoreLocator; the tag "dialog" is what attachStoreLocatorDialogFragment looks up
        // after recreation.
        pharmacySelectorFragment = PharmacySelectorFragment.buildFragment(4);
        pharmacySelectorFragment.show(getSupportFragmentManager(), "dialog");
            
        setupPharmacyLocatorFragment();
    }

    private void setupPharmacyLocatorFragment() {
        // The listener is set on every call because it belongs to this activity instance. The
        // retained list is handed over once and then cleared, so later resumes do not replace
        // stores the dialog has since loaded.
        pharmacySelectorFragment.setStoreLocatorLayoutListener(selectedStoreListener);
        if (storeList != null) {
            pharmacySelectorFragment.setStoresList(storeList);
            storeList = null;
        }
    }

    @Override
    public void displayStoreLocator() {
        // Request code 2 is the case handled in onActivityResult.
        this.startActivityForResult(PharmacyStoreLocatorFragmentActivity.
                buildPharmacyStoreLocatorFragmentActivityIntent(this, 4),
                2);
    }
    
    private void extractExtrasFromBundle(Intent intent) {
        
        patientProfile = intent.getExtras().getParcelable(EXTRA_PATIENT_PROFILE);
        
    }
    
    private void loadFragment() {
        
        // Without a profile, no fragment is created or attached.
        if (patientProfile != null) {
            loadPatientAutoEnrollFragment();
        }
    }
    
    private void loadPatientAutoEnrollFragment() {
        // Reuses the fragment the framework restored under "Primary" when there is one, and
        // otherwise creates and adds it; in both cases setHost runs so the fragment calls back
        // into this instance.
        patientAutoEnrollFragment =
                (PatientAutoRefillEnrollFragment) FragmentHelper.
                getCurrentFragment(this, "Primary");

        if (patientAutoEnrollFragment == null) {

            patientAutoEnrollFragment =
                    PatientAutoRefillEnrollFragment.buildFragment(patientProfile);
            FragmentHelper.addFragmentToActivity(this, patientAutoEnrollFragment,
                    "Primary");
        }
        patientAutoEnrollFragment.setHost(this);
        attachStoreLocatorDialogFragment();
    }
    
    private void attachStoreLocatorDialogFragment() {
        
        // Fragments have just been restored by the framework, so all we need to do
        // is capture a reference to the fragment so we can call methods on it.
        Fragment fragment = FragmentHelper.getFragmentByTag(this, "dialog");
        // Only a restored selector dialog is captured, together with its retained store list,
        // which onResume then applies.
        if (fragment instanceof PharmacySelectorFragment) {
            pharmacySelectorFragment = (PharmacySelectorFragment) fragment;
            storeList = getStoreListFromBundle();
        }
    }

    @SuppressWarnings("unchecked")
    private List<TaltelinStore> getStoreListFromBundle() {
        // The unchecked cast is needed because the retained object is whatever
        // onRetainCustomNonConfigurationInstance returned: a store list or null.
        return (List<TaltelinStore>) getLastCustomNonConfigurationInstance();
    }
    
    private void loadSuggestedPickupLocation() {
        
        // Patients already enrolled skip the lookup, so the fragment keeps whatever location it
        // starts with.
        if (patientProfile.getEnrolledForAutoRefill() == false) {
            startGetEnrollInfoService(patientProfile.getPatientNumber());
        }
    }
    
    /**
     * Static, so it keeps no reference to an activity instance; the activity arrives as the target
     * argument of each callback.
     */
    private static class AutoEnrollInfoListener implements ServiceHandlerListener<PatientAutoRefillEnrollActivity> {
        
        @Override
        public void onAfterHandleMessage(PatientAutoRefillEnrollActivity target,
                Bundle data) {
            
        }

        @Override
        public void onError(PatientAutoRefillEnrollActivity target,
                String errorMessage) {
            // Both outcomes hide the progress dialog shown in startGetEnrollInfoService; an error
            // shows a generic HTTP error message.
            target.hideProgressDialog();
            GUIUtil.displayMessage(target, R.string.http_response_error);
        }

        @Override
        public void onSuccess(PatientAutoRefillEnrollActivity target,
                Bundle data) {
            target.hideProgressDialog();
            
            // The key must match the one the auto-refill service uses when it puts the reply into
            // the bundle.
            AutoRefillsInfoResponse response = 
                    data.getParcelable("EXTRA_AUTO_REFILLS_GET_INFO_RESPONSE_KEY");
            
            target.handleSucessfulInfoResponse(response);
        }
    }
    
    private void startGetEnrollInfoService(String patientId) {
        // The progress dialog stays visible until AutoEnrollInfoListener hides it in onSuccess or
        // onError.
        showProgressDialog(R.string.pharmacy_profile_auto_enroll_get_info);
        AutoEnrollInfoListener autoEnrollInfoListener = new AutoEnrollInfoListener();
        
        Intent intent = AutoRefillsIntentService.buildGetAutoRefillInfoIntent(
                this,
                handlerManager.getServiceHandler(
                        AUTO_REFILL_GET_INFO_HANDLER_TAG,
                        autoEnrollInfoListener), patientId);
        this.startService(intent);
    }
    
    private void handleSucessfulInfoResponse(AutoRefillsInfoResponse response) {
        // The auto-refill pharmacy takes priority. If the response has none, the home pharmacy is
        // shown instead; if both are null, or the response is null, the fragment is left
        // unchanged.
        if (response != null) {
            PharmacyDTO autoRefillPharmacy = response.getAutoRefillPharmacy();
            if (autoRefillPharmacy != null) {
                displayAutoRefillPharmacy(response, autoRefillPharmacy);
            } else if (response.getHomePharmacy() != null) {
                patientAutoEnrollFragment.setHomePharmacy(response.getHomePharmacy());
            }
        }
    }
    
    private void displayAutoRefillPharmacy(AutoRefillsInfoResponse response, PharmacyDTO autoRefillPharmacy) {
        // Passes the home pharmacy (which may be null) along with the auto-refill pharmacy and its
        // facility id.
        patientAutoEnrollFragment.setPickupLocation(response.getHomePharmacy(), autoRefillPharmacy,
                autoRefillPharmacy.getFacilityId());
    }
    
    /*****************  Save ***********************************/
    
    static class SavePatientProfileServiceListener implements
        ServiceHandlerListener<PatientAutoRefillEnrollActivity> {
    
        @Override
        public void onAfterHandleMessage(PatientAutoRefillEnrollActivity target
                , Bundle data) {
        }
        
        @Override
        public void onSuccess(PatientAutoRefillEnrollActivity target, Bundle data) {
            // Hides the progress dialog started in startSavePatientsService before reading the
            // reply.
            target.hideProgressDialog();
            
            UpdatePatientProfileResponse response =
                    data.getParcelable("EXTRA_PHARMACY_PATIENT_PROFILES");
            
            // The request is read back from the reply bundle, so the updated profile used for
            // enrollment is the one that was sent in the save.
            UpdatedPatientProfileRequest request =
                    (UpdatedPatientProfileRequest) data.getParcelable(
                            "EXTRA_SAVE_PATIENT_PROFILE_REQUEST");
            
            target.handleSuccessfulSaveResponse(request, response);
        }
    
        @Override
        public void onError(PatientAutoRefillEnrollActivity target, String errorMessage) {
            target.hideProgressDialog();
            GUIUtil.displayMessage(target, R.string.http_response_error);
        }
    }
    
    private void startSavePatientsService(UpdatedPatientProfileRequest request) {
        // Same handler pattern as the info lookup, but registered under the save tag so the reply
        // reaches SavePatientProfileServiceListener.
        showProgressDialog(R.string.pharmacy_profile_saving);
        SavePatientProfileServiceListener handler = new SavePatientProfileServiceListener();
        Intent intent = PatientProfilesIntentService.
                buildSavePatientProfileIntent(this,
                        handlerManager.
                        getServiceHandler(PATIENTPROFILE_SAVE_HANDLER_TAG,
                        handler), request);
        startService(intent);
    }

    private void handleSuccessfulSaveResponse(
            UpdatedPatientProfileRequest request,
            UpdatePatientProfileResponse response) {
        // A successful save chains straight into enrollment using the facility ids stored by
        // onPatientEnrollClick. On failure, the server's message is shown when it is non-empty,
        // otherwise the generic HTTP error.
        if (response.isSuccessful()) {
            startEnrollPatientsService(buildAutoRefillsProgramEnrollmentRequest(request.getUpdatedProfile(),
                    selectedFacilityId, homePhamacyFacilityId));
        } else if (!StringUtils.isEmpty(response
                .getErrorMessage())) {
            GUIUtil.displayMessage(this,
                    response.getErrorMessage());
        } else {
            GUIUtil.displayMessage(this,
                    R.string.http_response_error);
        }
    }
    
    /************************* Enroll *************************************************/
    
    static class PatientEnrollServiceListener implements ServiceHandlerListener<PatientAutoRefillEnrollActivity> {
        
        @Override
        public void onAfterHandleMessage(PatientAutoRefillEnrollActivity target,
                Bundle data) {
            
        }

        @Override
        public void onError(PatientAutoRefillEnrollActivity target,
                String errorMessage) {
            // An enrollment error hides the progress dialog and leaves the activity open, so the
            // user can tap enroll again.
            target.hideProgressDialog();
            GUIUtil.displayMessage(target, R.string.http_response_error);
        }

        @Override
        public void onSuccess(PatientAutoRefillEnrollActivity target,
                Bundle data) {
            target.hideProgressDialog();
            
            // The key must match the one the auto-refill service uses for enrollment replies.
            AutoRefillsProgramEnrollmentResponse response = 
                    data.getParcelable("EXTRA_AUTO_REFILLS_ENROLL_UNENROLL_RESPONSE_KEY");
            
            target.handleSuccessfulEnrollResponse(response);
        }
    }
    
    public void startEnrollPatientsService(AutoRefillsProgramEnrollmentRequest request) {
        // Reached either directly from onPatientEnrollClick or after a successful profile save.
        showProgressDialog(R.string.pharmacy_refills_auto_enroll_patient);
        PatientEnrollServiceListener handler = new PatientEnrollServiceListener();
        Intent intent = AutoRefillsIntentService.
                buildProgramEnrollmentIntent(this,
                        handlerManager.
                        getServiceHandler(PATIENTPROFILE_ENROLL_HANDLER_TAG,
                                handler), request);
        
        startService(intent);
    }

    private void handleSuccessfulEnrollResponse(
            AutoRefillsProgramEnrollmentResponse response) {
        // Only a successful enrollment closes the screen; a failure keeps it open and shows an
        // error.
        if (response.isSuccessful()) {
            returnToAutoRefillsActivity();
        } else {
            displayErrorMessage(response);
        }
    }
    
    private void returnToAutoRefillsActivity() {
        // RESULT_OK with no data intent tells the caller that enrollment succeeded.
        setResult(RESULT_OK, null);
        finish();
    }
    
    private void displayErrorMessage(AutoRefillsProgramEnrollmentResponse response) {
        // Prefers the server's error text and falls back to the generic HTTP error when that text
        // is null or empty.
        if (!StringUtils.isEmpty(response.getErrorMessage())) {
            GUIUtil.displayMessage(this,
                    response.getErrorMessage());
        } else {
            GUIUtil.displayMessage(this,
                    R.string.http_response_error);
        }
    }
    
    @Override
    public String getFragmentAnalyticsFeatureName() {
        // Feature name this activity reports for analytics.
        return "auto refill";
    }
    
    private AutoRefillsProgramEnrollmentRequest 
        buildAutoRefillsProgramEnrollmentRequest(PatientProfile patientProfile, String selectedFacilityId, String homePhamacyFacilityId) {
        
        String patientNumber = patientProfile.getPatientNumber();
        String relationshipType = patientProfile.getRelationshipType();
        boolean isDifferentHomePharmacy = false;
        
        // The home pharmacy counts as different only when a home id is known and does not equal
        // the selected one. For example, selected "100" and home "200" gives true; selected "100"
        // and home "100" gives false; a null home id gives false.
        if (homePhamacyFacilityId != null && !selectedFacilityId.equals(homePhamacyFacilityId)) {
            isDifferentHomePharmacy = true;
        }
        
        return new AutoRefillsProgramEnrollmentRequest(patientNumber, relationshipType, selectedFacilityId, isDifferentHomePharmacy);
    }
    
    
}
