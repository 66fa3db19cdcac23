package com.taltelin.mobile.pharmacy.service.is;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;

import com.taltelin.mobile.pharmacy.dagger.PharmacyComponent;
import com.taltelin.mobile.pharmacy.service.ws.RefillsFromListWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.ws.WebServiceResponseException;

import javax.inject.Inject;

/**
 * This intent service hides a prescription from the refill list or shows it again. The answer
 * carries the prescription's record number and its new visibility.
 */
public class UpdateRefillVisibilityIntentService extends AbstractPharmacyRefillsIntentService {

    private static final String LOG_TAG = "UpdateRefillVisibilityIntentService";

    public static final String EXTRA_PATIENT_NUMBER = "EXTRA_PATIENT_NUMBER";

    public static final String EXTRA_RX_RECORD_NUMBER = "EXTRA_RX_RECORD_NUMBER";

    public static final String EXTRA_VISIBLE = "EXTRA_VISIBLE";

    /**
     * Filled by UpdateRefillVisibilityIntentService_MembersInjector during onCreate.
     */
    @Inject
    RefillsFromListWebServiceAdapter webServiceAdapter;

    public UpdateRefillVisibilityIntentService() {
        super("UpdateRefillVisibilityIntentService");
    }

    /**
     * Builds an intent that hides (visible false) or shows a patient's prescription in the list.
     */
    public static Intent buildIntent(Context context, Handler handler, String patientNumber,
            String rxRecordNumber, boolean visible) {
        Intent intent = new Intent(context, UpdateRefillVisibilityIntentService.class);
        intent.putExtra("Messenger", new Messenger(handler));
        intent.putExtra(EXTRA_PATIENT_NUMBER, patientNumber);
        intent.putExtra(EXTRA_RX_RECORD_NUMBER, rxRecordNumber);
        intent.putExtra(EXTRA_VISIBLE, visible);
        return intent;
    }

    @Override
    protected void inject(PharmacyComponent component) {
        component.inject(this);
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    protected void processRequest(Intent intent) throws ApplicationException, WebServiceResponseException {
        String rxRecordNumber = intent.getStringExtra(EXTRA_RX_RECORD_NUMBER);
        boolean visible = intent.getBooleanExtra(EXTRA_VISIBLE, true);
        webServiceAdapter.updateRefillVisibility(intent.getStringExtra(EXTRA_PATIENT_NUMBER), rxRecordNumber, visible);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_RX_RECORD_NUMBER, rxRecordNumber);
        bundle.putBoolean(EXTRA_VISIBLE, visible);
        reply(bundle);
    }
}
