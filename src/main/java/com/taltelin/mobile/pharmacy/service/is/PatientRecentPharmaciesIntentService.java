package com.taltelin.mobile.pharmacy.service.is;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.pharmacy.dagger.PharmacyComponentProvider;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.RecentStores;
import com.taltelin.mobile.pharmacy.service.ws.PatientRecentPharmaciesWebServiceAdapter;

import javax.inject.Inject;

/**
 * Intent service that provides communication between any activity and patients recent pharmacies
 * web service adapter. This service extends IntentService which executes the service on a separate
 * thread to keep blocking calls from slowing down the application.
 */
public class PatientRecentPharmaciesIntentService extends IntentService
{
    /**
     * Log tag used to mark all logging in this class.
     */
    private static final String LOG_TAG = "PatientRecentPharmaciesIntentService";

    /**
     * These result codes and keys make up the contract with the ResultReceiver: 100 with
     * EXTRA_RECENT_STORES means success, and 101 with an "ERROR" string means failure.
     */
    public static final String EXTRA_RECENT_STORES = "recentStores";
    public static final int RESULT_CODE_SUCCESS_RECENT_STORES = 100;
    public static final int RESULT_CODE_ERROR_RECENT_STORES = 101;
    private static final String EXTRA_RECEIVER = "receiver";
    private static final String PATIENT_NUMBER = "patientNumber";

    /**
     * Recent Pharmacy web service adapter.
     */
    @Inject
    PatientRecentPharmaciesWebServiceAdapter webServiceAdapter;

    /**
     * Creates the service with the name of its worker thread.
     */
    public PatientRecentPharmaciesIntentService()
    {
        super("PatientRecentPharmaciesIntentService");
    }

    /**
     * Creates the intent that is used to retrieve list of recent pharmacies.
     *
     * @param context
     * The context of the application.
     * @param receiver the ResultReceiver object
     * @param patientNumber
     * patient number used to retrieve the list of recent pharmacies.
     * @return Returns an intent used to execute this intent service.
     */
    public static Intent buildRecentPharmacyIntent(final Context context,
        final ResultReceiver receiver, final String patientNumber)
    {
        Intent intent = new Intent(context, PatientRecentPharmaciesIntentService.class);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(PATIENT_NUMBER, patientNumber);
        return intent;
    }

    /**
     * Injects the service's dependencies.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        PharmacyComponentProvider.getInstance().getComponent().inject(
            this);
    }

    /**
     * Retrieves the recent pharmacies of the patient and sends the result to the receiver.
     * @param intent
     * The service intent carrying the receiver and the patient number.
     */
    @Override
    protected void onHandleIntent(@Nullable final Intent intent)
    {
        // The receiver and patient number are read without null checks; an intent not built by
        // buildRecentPharmacyIntent fails inside the try, and the error reply then fails too on a
        // null receiver.
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        final String patientNumber = intent.getStringExtra(PATIENT_NUMBER);
        try
        {
            // A null result counts as a service error, so the receiver gets a RecentStores only on
            // code 100.
            final RecentStores recentStores = webServiceAdapter.getRecentPharmacy(patientNumber);
            if (recentStores != null)
            {
                final Bundle bundle = new Bundle();
                bundle.putParcelable(EXTRA_RECENT_STORES, recentStores);
                sendSuccessMessage(bundle, receiver, RESULT_CODE_SUCCESS_RECENT_STORES);
            }
            else
            {
                sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_RECENT_STORES);
            }
        }
        catch (Exception e)
        {
            // Generic error message.
            sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_RECENT_STORES);
            e.printStackTrace();
        }
    }

    /**
     * Sends the result to the receiver when the service has successfully returned
     * a list of recent stores.
     * @param bundle
     * container for the data.
     * @param receiver
     * @param resultCode
     */
    private void sendSuccessMessage(final Bundle bundle, final ResultReceiver receiver, final int resultCode)
    {
        receiver.send(resultCode, bundle);
    }

    /**
     * Sends the error to the receiver when the service has an error while
     * querying.
     * @param receiver
     * @param resultCode
     */
    private void sendServiceErrorMessage(final ResultReceiver receiver, final int resultCode)
    {
        final Bundle bundle = new Bundle();
        bundle.putString("ERROR",
            "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        receiver.send(resultCode, bundle);
    }
}
