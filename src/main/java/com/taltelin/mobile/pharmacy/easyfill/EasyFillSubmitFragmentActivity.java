/*
 * Hosts the EasyFill submit screen. The static factory puts the query request and response into an
 * Intent as parcelable extras. onCreate reads them back, then either adds a new submit fragment or
 * reconnects to the fragment the fragment manager restored. The fragment calls back through the
 * host interface. A submit turns its promise times and prescriptions into a submit request and
 * hands that to an intent service while a progress dialog shows. Pausing asks the fragment to
 * persist its data to preferences, and leaving by back posts analytics events first.
 */
package com.taltelin.mobile.pharmacy.easyfill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltelin.fragments.common.FragmentHelper;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.PageViewEvent;
import com.taltelin.mobile.analytics.events.pharmacy.common.PharmacyBackEvent;
import com.taltelin.mobile.analytics.events.pharmacy.easyfill.EasyFillEntryEvent;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillDetails;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillSubmitRequest;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.pharmacy.service.is.EasyFillIntentService;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;

public class EasyFillSubmitFragmentActivity extends AbstractEasyFillActivity implements EasyFillSubmitFragment.EasyFillSubmitFragmentHost {

    /**
     * Keys shared by the factory, which writes these extras, and loadExtrasFromIntent, which reads
     * them.
     */
    private static final String EXTRA_EASYFILL_QUERY_RESPONSE = "EXTRA_EASYFILL_QUERY_RESPONSE";
    private static final String EXTRA_EASYFILL_QUERY_REQUEST = "EXTRA_EASYFILL_QUERY_REQUEST";
    private EasyFillSubmitFragment fragment = null;
    private static final String LOG_TAG = "EasyFillSubmitActivity";

    public static Intent buildEasyFillSubmitFragmentActivityIntent(final Context context, final EasyFillQueryRequest pharmacyQueryRequest,
                                                                   final EasyFillQueryResponse pharmacyQueryResponse) throws ApplicationException {
        // Both objects are required because loadExtrasFromIntent and createEasyFillSubmitFragment
        // use them without further checks, so a null here fails at the caller instead of during
        // creation.
        if (pharmacyQueryRequest == null || pharmacyQueryResponse == null) {
            throw new ApplicationException("Bundle data cannot be null for this activity");
        }
        final Intent intent = new Intent(context, EasyFillSubmitFragmentActivity.class);
        intent.putExtra(EXTRA_EASYFILL_QUERY_REQUEST, pharmacyQueryRequest);
        intent.putExtra(EXTRA_EASYFILL_QUERY_RESPONSE, pharmacyQueryResponse);
        return intent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, recreation included, since both fields are filled from the
        // Intent and not from the saved state.
        loadExtrasFromIntent();
        // A null saved state means a first launch, so a new fragment is added. Otherwise the
        // fragment manager has brought the fragment back and only its host link has to be set
        // again.
        if (savedInstanceState == null) {
            createEasyFillSubmitFragment();
        } else {
            reloadCurrentFragment();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getFragmentAnalyticsFeatureName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Posts three analytics events in a fixed order before the default back handling.
        // prescriptionListEmptyNotification also comes through here, so an emptied list is
        // recorded the same way as a back press.
        new PageViewEvent(new AnalyticsEventInfo("easyfill", 1), "easyfill add")
                .post();
        new EasyFillEntryEvent().post();
        new PharmacyBackEvent("easyfill").post();
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Runs after the superclass pause, so the fragment saves its current data every time the
        // activity leaves the foreground.
        fragment.persistDataToPreferences();
    }

    private void loadExtrasFromIntent() {
        easyFillQueryResponse = getIntent().getExtras().getParcelable(EXTRA_EASYFILL_QUERY_RESPONSE);
        easyFillQueryRequest = getIntent().getExtras().getParcelable(EXTRA_EASYFILL_QUERY_REQUEST);

    }

    private void createEasyFillSubmitFragment() {
        // Both promise times come from the response details through static EasyFillDetails
        // helpers. The fragment also receives the full response.
        fragment = EasyFillSubmitFragment.buildEasyFillSubmitFragment(EasyFillDetails.getDisplayPromiseTime(easyFillQueryResponse.getEasyFillDetails()),
                EasyFillDetails.getSoonestPromiseTime(easyFillQueryResponse.getEasyFillDetails()), easyFillQueryResponse.getEasyFillDetails().getPrescriptions(),
                easyFillQueryResponse);
        // Set directly so that the fragment's submit and empty-list callbacks reach this activity.
        fragment.host = this;
        FragmentHelper.addFragmentToActivity(this, fragment, "EasyFillSubmitTag");
    }

    private void reloadCurrentFragment() {
        fragment = (EasyFillSubmitFragment) getSupportFragmentManager().findFragmentByTag("EasyFillSubmitTag");
        // The instanceof test is also false for null, so when no fragment carries the tag, host is
        // simply left unset.
        if (fragment instanceof EasyFillSubmitFragment) {
            fragment.host = this;
        }
    }

    @Override
    public void submitEasyFill(final String displayPromiseTime, final String soonestPromiseTime, final ArrayList<Prescription> prescriptions) {
        // An ApplicationException thrown while building the request is only logged. No service
        // starts and no progress dialog shows, because the dialog is opened inside
        // startEasyFillSubmitService.
        try {
            startEasyFillSubmitService(buildEasyFillSubmitRequest(displayPromiseTime, soonestPromiseTime, prescriptions));
        } catch (ApplicationException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void prescriptionListEmptyNotification() {
        onBackPressed();
    }

    private EasyFillSubmitRequest buildEasyFillSubmitRequest(
            final String displayPromiseTime, final String soonestPromiseTime, final ArrayList<Prescription> prescriptions)
                    throws ApplicationException {
        final EasyFillSubmitRequest submitRequest = EasyFillSubmitRequest.buildSubmitRequest(easyFillQueryRequest, prescriptions);
        // The promise times are set together with the pharmacy time zone taken from the original
        // query response.
        submitRequest.setPromiseTime(displayPromiseTime, soonestPromiseTime, easyFillQueryResponse.getEasyFillDetails().getPharmacy().getPharmacyTimeZone());
        return submitRequest;
    }

    private void startEasyFillSubmitService(final EasyFillSubmitRequest easyFillSubmitRequest) {

        // The dialog opens before the service starts. Each submit creates a new listener,
        // registered under the key "EASYFILL_HANDLER", to receive the service's result.
        showProgressDialog(R.string.pharmacy_easyfill_loading);
        final EasyFillServiceHandlerListener submitServiceHandlerListener = new EasyFillServiceHandlerListener();
        final Intent intent = EasyFillIntentService.buildEasyFillSubmitIntent(this, easyFillHandlerManager.getServiceHandler(
                "EASYFILL_HANDLER", submitServiceHandlerListener), easyFillSubmitRequest);
        startService(intent);

    }
}
