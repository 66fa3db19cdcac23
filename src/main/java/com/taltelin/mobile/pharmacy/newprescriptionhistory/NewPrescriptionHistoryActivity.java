package com.taltelin.mobile.pharmacy.newprescriptionhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.fragments.common.PharmacyLauncher;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.PrescriptionHistory;
import com.taltelin.mobile.pharmacy.service.is.PrescriptionHistoryIntentService;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

/**
 * NewPrescriptionHistoryActivity displays the prescription fill history of the patient
 * profile currently in use.
 */
public class NewPrescriptionHistoryActivity extends BasePharmacyFragmentActivity {

    /**
     * Tag that marks this activity's entries in the log output.
     */
    public static final String LOG_TAG = "NewPrescriptionHistoryActivity";

    /**
     * Tag under which the service handler manager keeps the history handler, so a repeat request
     * for this tag goes to the same handler.
     */
    public static final String PRESCRIPTION_HISTORY_HANDLER_TAG = "PRESCRIPTION_HISTORY_HANDLER_TAG";
    public static final String EXTRA_HISTORY_TRANSACTIONS = "EXTRA_HISTORY_TRANSACTIONS";
    private ArrayList<PrescriptionHistory> mHistoryTransactions;
    private ServiceHandlerManager<NewPrescriptionHistoryActivity> mServiceHandlerManager;

    /**
     * Generate a pre-configured intent for this activity.
     * @param context a context object for the purposes of creating the intent.
     * @return intent for this activity.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, NewPrescriptionHistoryActivity.class);
    }

    /**
     * Executed at startup time of activity.
     *
     * @param savedInstanceState  savedInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle(R.string.action_bar_pharmacy_prescription_history);

        // The profile is read from the pharmacy user repo's cache; the log line and the service
        // request below both dereference it.
        PatientProfile mCurrentPatientProfile = getPharmacyUserRepo().getPatientProfileCacheBeingUsed();

        Log.v(LOG_TAG, "onCreate invoked for:"
                + mCurrentPatientProfile.getFirstName() + " " + mCurrentPatientProfile.getLastName());

        // This must be set before startGetHistoryService, which asks this manager for a handler.
        mServiceHandlerManager = getHandlerManager();

        startGetHistoryService(mCurrentPatientProfile);
    }


    /**
     * Any time the user hits back on the device.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, the pharmacy landing screen is launched and this
        // activity is finished, so back always returns to that screen.
        new PharmacyLauncher().launch(this, getTaltelinContext(), null, Bundle.EMPTY);

        finish();
    }

    /**
     * startGetHistoryService performs lengthy task of getting history transactions.
     */
    private void startGetHistoryService(PatientProfile patientProfile) {

        // The dialog stays up until the listener's onSuccess or onError hides it.
        super.showProgressDialog(R.string.pharmacy_prescription_history_loading);

        PrescriptionHistoryListener listener = new PrescriptionHistoryListener();

        ServiceHandler serviceHandler =
                mServiceHandlerManager.getServiceHandler(PRESCRIPTION_HISTORY_HANDLER_TAG,
                        listener);

        Log.v(LOG_TAG, "startGetHistoryService invoked for patientNumber:" + patientProfile.getPatientNumber());

        // The handler travels in the intent, so the service's result is delivered to
        // PrescriptionHistoryListener and not returned here.
        startService(PrescriptionHistoryIntentService
                .buildPrescriptionHistoryIntent(this, serviceHandler,
                        patientProfile.getPatientNumber()));
    }


    /**
     * Upon successful return of the prescription history list we launch a fragment.
     *
     * @param prescriptionHistoryList List that holds the history list.
     */
    private void handleSuccessfulHistoryResponse(ArrayList<PrescriptionHistory> prescriptionHistoryList) {

        // The list is kept so loadFragment can pass it to a newly built fragment.
        mHistoryTransactions = prescriptionHistoryList;

        loadFragment();

    }


    /**
     * If the fragment is not already loaded, we load it.
     */
    private void loadFragment() {

        NewPrescriptionHistoryFragment fragment =
                (NewPrescriptionHistoryFragment) FragmentHelper.getFragmentByTag(this, "Primary");

        // Adding only when no fragment is tagged "Primary" means a second successful response
        // never stacks a second fragment; an existing fragment keeps the list it was built with.
        if (fragment == null) {
            FragmentHelper.addFragmentToActivity(this,
                NewPrescriptionHistoryFragment.buildFragment(mHistoryTransactions), "Primary");
        }
    }


    /**
     * Overriding to identify this activity to the analytics module.
     * @return the name of the feature
     */
    @Override
    public String getFragmentAnalyticsFeatureName() {
        return "prescription history";
    }


    /**
     * Listener receives the prescription history list.
     */
    private static class PrescriptionHistoryListener implements ServiceHandlerListener<NewPrescriptionHistoryActivity> {

        @Override
        public void onSuccess(final NewPrescriptionHistoryActivity ctx, final Bundle out) {

            // The service's result bundle carries the list under this key.
            ArrayList<PrescriptionHistory> prescriptionHistoryList = out.getParcelableArrayList("EXTRA_PRESCRIPTION_HISTORY_LIST");

            Log.v(LOG_TAG, "PrescriptionHistoryListener.onSuccess returned list size:" + prescriptionHistoryList.size());

            ctx.hideProgressDialog();

            ctx.handleSuccessfulHistoryResponse(prescriptionHistoryList);
        }

        @Override
        public void onError(final NewPrescriptionHistoryActivity ctx, final String msg) {
            // On failure only a generic HTTP error message is shown; no fragment is added.
            ctx.hideProgressDialog();
            GUIUtil.displayMessage(ctx, R.string.http_response_error);
        }

        @Override
        public void onAfterHandleMessage(final NewPrescriptionHistoryActivity ctx,
                                         final Bundle message) {

        }
    }
}
