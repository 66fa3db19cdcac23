/*
 * Shows one prescription's details by hosting a PrescriptionDetailFragment and fetching the data
 * through PrescriptionDetailIntentService. Callers build the launch intent with one of the two
 * static builders, which store the patient number, the prescription number and a feature string.
 * onCreate reads the feature string, attaches the matching fragment variant and, on first creation
 * only, starts the service behind a progress dialog. The service reports back through a
 * ServiceHandler from the handler manager, and the nested listener hides the dialog and hands the
 * parcelable response to the fragment or shows a generic error message.
 */
package com.taltelin.mobile.pharmacy.prescriptiondetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.BasePharmacyFragmentActivity;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.PrescriptionDetailResponse;
import com.taltelin.mobile.pharmacy.service.is.PrescriptionDetailIntentService;
import com.taltelin.mobile.service.ServiceHandler;
import com.taltelin.mobile.service.ServiceHandlerListener;
import com.taltelin.mobile.service.ServiceHandlerManager;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.util.log.Log;

/**
 * Activity for prescription details.
 *
 */
public class PrescriptionDetailActivity extends BasePharmacyFragmentActivity {

    private static final String LOG_TAG = "PrescriptionDetailActivity";
    /**
     * Extra keys shared by the builders, onCreate and startPrescriptionDetailsService; a value put
     * under one key is read back only under that same key.
     */
    private static final String EXTRA_ANALYTICS_FEATURE = "EXTRA_ANALYTICS_FEATURE";

    private static final String EXTRA_PATIENT_NUMBER = "EXTRA_PATIENT_NUMBER";
    private static final String EXTRA_PRESCRIPTION_NUMBER = "EXTRA_PRESCRIPTION_NUMBER";

    private PrescriptionDetailFragment prescriptionDetailFragment;

    /**
     * Static, so it holds the feature string from the most recently created instance's intent;
     * loadFragment reads it right after onCreate assigns it.
     */
    private static String featureName;

    private ServiceHandlerManager<PrescriptionDetailActivity> handlerManager;

    /**
     * Refills Details Page: starts this activity, which starts the prescription detail service whose
     * handler's listener passes the result to the fragment once the service returns.
     * The featureName comes through via the intent - the other params are passed along to the service.
     */
    public static Intent buildIntentForRefills(Context context, String patientNumber,
                                               String prescriptionNumber) {
        Intent intent = new Intent(context, PrescriptionDetailActivity.class);
        intent.putExtra(EXTRA_PATIENT_NUMBER, patientNumber);
        intent.putExtra(EXTRA_PRESCRIPTION_NUMBER, prescriptionNumber);
        // Must equal the "refills" literal compared in loadFragment; any other value, such as the
        // history builder's, selects the history fragment.
        intent.putExtra(EXTRA_ANALYTICS_FEATURE, "refills");
        return intent;
    }

    /**
     * Refills History Details Page
     */
    public static Intent buildIntentForHistory(Context context, String patientNumber,
                                               String prescriptionNumber) {
        Intent intent = new Intent(context, PrescriptionDetailActivity.class);
        intent.putExtra(EXTRA_PATIENT_NUMBER, patientNumber);
        intent.putExtra(EXTRA_PRESCRIPTION_NUMBER, prescriptionNumber);
        intent.putExtra(EXTRA_ANALYTICS_FEATURE, "prescription history");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before startPrescriptionDetailsService runs, because that method needs it to
        // create the service handler.
        handlerManager = getHandlerManager();
        setTitle(R.string.action_bar_pharmacy_prescription_details);

        Bundle extras = getIntent().getExtras();
        // Assigned before loadFragment, which chooses the fragment variant from it.
        featureName = extras.getString(EXTRA_ANALYTICS_FEATURE);
        Log.v(LOG_TAG, "onCreate processing featureName <" + featureName + ">");
        loadFragment();

        // Only the first creation starts the service; after recreation the fragment restores the
        // response from its own saved state, so no second request or progress dialog is made.
        if (savedInstanceState == null) {
            startPrescriptionDetailsService(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadFragment() {
        // Looks up the "Primary" tag first so a fragment the system restored after recreation is
        // reused rather than a second one being added.
        prescriptionDetailFragment = (PrescriptionDetailFragment)
                FragmentHelper.getFragmentByTag(this, "Primary");
        if (prescriptionDetailFragment == null) {
            if (featureName.equals("refills")) {
                prescriptionDetailFragment = PrescriptionDetailFragment.buildFragmentForRefills();
            } else {
                prescriptionDetailFragment = PrescriptionDetailFragment.buildFragmentForHistory();
            }
            FragmentHelper.addFragmentToActivity(this, prescriptionDetailFragment, "Primary");
        }
    }

    private void startPrescriptionDetailsService(Intent intent) {
        String prescriptionNumber;

        String patientNumber = intent.getStringExtra(EXTRA_PATIENT_NUMBER);
        prescriptionNumber = intent.getStringExtra(EXTRA_PRESCRIPTION_NUMBER);

        /*
        * asynchronously call the PrescriptionDetailIntentService.
        * The responseHandlingListener is called from the handler when the service
        * returns, so it can pass the data to the prescription detail fragment.
        */
        PrescriptionDetailServiceListener responseHandlingListener = new PrescriptionDetailServiceListener();
        // The returned handler is tied to the listener and passed to the service, so the service's
        // result reaches onSuccess or onError.
        ServiceHandler prescriptionDetailServiceHandler =
                handlerManager.getServiceHandler("PrescriptionDetailIntentService",
                        responseHandlingListener);
        // Shown before the service starts; both the success and the error callback hide it.
        showProgressDialog(R.string.pharmacy_prescription_details_loading);
        startService(PrescriptionDetailIntentService.createPrescriptionDetailIntentService(
                this, prescriptionDetailServiceHandler, patientNumber, prescriptionNumber));
    }

    /**
     * Callback function for the successful processing of the prescription detail data.
     */
    private void handleSuccessfulResponse(PrescriptionDetailResponse response) {
        // A successful call can still carry no response under the expected key, and that case
        // shows the same error message as a failed call.
        if (response != null) {
            prescriptionDetailFragment.setPrescriptionDetails(response);
        } else {
            GUIUtil.displayMessage(PrescriptionDetailActivity.this, R.string.http_response_error);
        }
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return null;

    }

    /**
     * Listener class invoked by the ServiceHandler with the result of the intent service.
     */
    static class PrescriptionDetailServiceListener
            implements ServiceHandlerListener<PrescriptionDetailActivity> {
        /**
         * Being a static class, the listener keeps no activity of its own; each callback receives
         * the activity as its first argument.
         */
        @Override
        public void onSuccess(PrescriptionDetailActivity activity, Bundle bundle) {
            // The cast yields null when nothing is stored under this key, and
            // handleSuccessfulResponse handles that case.
            Parcelable p = bundle.getParcelable("EXTRA_PRESCRIPTION_DETAILS");
            PrescriptionDetailResponse response = (PrescriptionDetailResponse) p;
            // Hidden before the response is handled, so the dialog is gone whether the fragment is
            // filled or an error is shown.
            activity.hideProgressDialog();
            activity.handleSuccessfulResponse(response);
        }

        @Override
        public void onError(PrescriptionDetailActivity activity, String errorMessage) {
            activity.hideProgressDialog();
            // The service's error text is not shown; the user sees the same generic HTTP error
            // message as for a null response.
            GUIUtil.displayMessage(activity, R.string.http_response_error);
        }

        @Override
        public void onAfterHandleMessage(PrescriptionDetailActivity activity, Bundle bundle) {
            // Ignore
        }
    }
}
