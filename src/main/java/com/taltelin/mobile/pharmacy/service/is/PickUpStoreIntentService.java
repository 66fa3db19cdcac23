package com.taltelin.mobile.pharmacy.service.is;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.pharmacy.service.ws.PickUpStoreWebServiceAdapter;
import com.taltelin.mobile.service.AbstractIntentService;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.util.app.ApplicationException;

import java.util.ArrayList;
import java.util.List;

/**
 * Intent service that provides communication between any activity and pick up stores web service adapter.
 * This service extends AbstractIntentService.
 * which executes the service on a separate thread to keep blocking calls from slowing down the application.
 */

public class PickUpStoreIntentService extends AbstractIntentService
{
    /**
     * Log tag used to mark all logging in this class.
     */
    private static final String LOG_TAG = "PickUpStoreIntentService";

    /**
     * Action codes for EXTRA_ACTION; the default 0 matches no case and the intent is ignored with
     * no reply.
     */
    private static final int ACTION_GET_STORES = 1;
    private static final int ACTION_GET_STORE_INFO = 2;
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_RECEIVER = "receiver";
    private static final String EXTRA_LOCATION = "location";
    private static final String EXTRA_QUERY = "query";

    public static final String EXTRA_PHARMACY_STORES = "pharmacy_stores";
    public static final String EXTRA_PHARMACY_STORE_INFO = "pharmacyStoreInfo";

    /**
     * The success and error codes are shared with the recent pharmacies service (100 and 101), so
     * a receiver can tell the two apart only by which service it started.
     */
    public static final int RESULT_CODE_ERROR_STORES = 101;
    public static final int RESULT_CODE_SUCCESS_STORES = 100;
    public static final int RESULT_CODE_SUCCESS_STORE_INFO = 105;
    public static final int RESULT_CODE_ERROR_STORE_INFO = 106;

    public PickUpStoreIntentService()
    {
        super(PickUpStoreIntentService.class.getSimpleName());
    }

    /**
     * helper method to build intent to query for pick up stores.
     * @param context
     * @param location
     * @param receiver
     * @param query
     * @return Intent
     */
    public static Intent buildGetStoresForPickUpIntent(Context context, Location location, ResultReceiver receiver,
        String query)
    {
        Intent intent = new Intent(context, PickUpStoreIntentService.class);
        // The store search uses the location as well as the query; the store-info action below
        // needs only the query.
        intent.putExtra(EXTRA_ACTION, ACTION_GET_STORES);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_LOCATION, location);
        intent.putExtra(EXTRA_QUERY,query);
        return intent;
    }

    /**
     * helper method to build intent to obtain a store's information.
     *
     * @param context
     * @param receiver
     * @param query
     * @return intent
     */
    public static Intent buildGetStoreInfoForPickUpIntent(Context context, ResultReceiver receiver,
        String query)
    {
        Intent intent = new Intent(context, PickUpStoreIntentService.class);
        intent.putExtra(EXTRA_ACTION, ACTION_GET_STORE_INFO);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_QUERY,query);
        return intent;
    }

    @Override
    protected void onHandleIntent(@Nullable final Intent intent)
    {
        if (intent != null)
        {
            final int actionType = intent.getIntExtra(EXTRA_ACTION, 0);
            final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
            final String query = intent.getStringExtra(EXTRA_QUERY);
            switch (actionType)
            {
                case ACTION_GET_STORES:
                    try
                    {
                        List<TaltelinStore> taltelinStores = null;
                        final Location location = intent.getParcelableExtra(EXTRA_LOCATION);
                        // Both branches make the same call and differ only in passing the location
                        // or null, so the adapter receives a null location whenever none was
                        // supplied.
                        if (location != null)
                        {
                             taltelinStores = PickUpStoreWebServiceAdapter.getInstance()
                                  .searchForPharmacyStores(getTaltelinContext(), location,query);
                        }
                        else{
                             taltelinStores = PickUpStoreWebServiceAdapter.getInstance()
                              .searchForPharmacyStores(getTaltelinContext(), null, query);
                        }
                        // An empty list is reported as an error, the same as null, so success
                        // always carries at least one store.
                        if (taltelinStores != null && !taltelinStores.isEmpty())
                        {
                            final Bundle bundle = new Bundle();
                            // The cast assumes the adapter returns an ArrayList; any other List
                            // type throws ClassCastException, which this catch does not handle.
                            bundle.putParcelableArrayList(EXTRA_PHARMACY_STORES, (ArrayList<? extends Parcelable>) taltelinStores);
                            sendSuccessMessage(bundle, receiver, RESULT_CODE_SUCCESS_STORES);
                        }
                        else
                        {
                            sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_STORES);
                        }
                    }
                    catch (ApplicationException applicationException)
                    {
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_STORES);
                        applicationException.printStackTrace();
                    }
                    break;
                case ACTION_GET_STORE_INFO:
                    try
                    {
                        // The first three characters of the query precede the rest of the store identifier.
                        String storeNumber = query.substring(0, 3);
                        String storeAbbreviation = query.substring(3);
                        final TaltelinStore taltelinStore = PickUpStoreWebServiceAdapter.getInstance()
                            .getTaltelinStoreInfo(getTaltelinContext(), storeAbbreviation, storeNumber); // the store, then its division
                        if (taltelinStore != null)
                        {
                            final Bundle bundle = new Bundle();
                            bundle.putParcelable(EXTRA_PHARMACY_STORE_INFO, taltelinStore);
                            sendSuccessMessage(bundle, receiver, RESULT_CODE_SUCCESS_STORE_INFO);
                        }
                        else
                        {
                            sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_STORE_INFO);
                        }
                    }
                    catch (ApplicationException applicationException)
                    {
                        sendServiceErrorMessage(receiver, RESULT_CODE_ERROR_STORE_INFO);
                        applicationException.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Sends the success result of the PickUpStoreService to the receiver
     * using the service result code passed in.
     * @param bundle
     * @param receiver
     * @param resultCode
     */
    private void sendSuccessMessage(final Bundle bundle, final ResultReceiver receiver, final int resultCode)
    {
        receiver.send(resultCode, bundle);
    }

    /**
     * Sends the error result of the PickUpStoreService to the receiver.
     * @param receiver
     * @param errorCode
     */
    private void sendServiceErrorMessage(final ResultReceiver receiver, final int errorCode)
    {
        final Bundle bundle = new Bundle();
        bundle.putString("ERROR",
            "We are experiencing technical difficulties. Please try to view this feature again in a few moments.");
        receiver.send(errorCode, bundle);
    }

    @Override
    public TaltelinContext getTaltelinContext()
    {
        // The Application class has to implement TaltelinContextProvider, otherwise this cast
        // throws.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
