package com.taltelin.mobile.registration.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.DetachableResultsReceiver;
import com.taltelin.mobile.store.contract.SimilarLocationsContract;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.SimilarAddress;
import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.storelocator.config.StoreLocatorComponentProvider;
import com.taltelin.mobile.storelocator.service.ws.FindSimilar;
import com.taltelin.mobile.storelocator.service.ws.FindStoresNearLocation;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;
import com.taltelin.mobile.util.Lce;
import com.taltelin.mobile.util.app.ApplicationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Intent service that looks up stores near a location and locations similar to a query.
 */
public class StoreLocatorIntentService extends IntentService
        implements TaltelinContextProvider, FindStoresNearLocation.Receiver {

    /**
     * Store results key
     */
    public static final String EXTRA_RESULTS_STORES = "results_stores";

    /**
     * Location results key
     */
    public static final String EXTRA_RESULTS_LOCATIONS = "results_locations";

    /**
     * Intent extra key for the result receiver.
     */
    private static final String EXTRA_RECEIVER = "receiver";

    /**
     * Intent extra key for the requested action.
     */
    private static final String EXTRA_ACTION = "action";

    /**
     * Intent extra key for the location to search near.
     */
    private static final String EXTRA_LOCATION = "location";

    /**
     * Intent extra key for the number of stores to retrieve
     */
    private static final String EXTRA_NUMBER_OF_STORES = "numOfStores";

    /**
     * Intent extra key for the search query used to find similar locations.
     */
    private static final String EXTRA_QUERY = "query";

    /**
     * Action updates for get stores based on a location
     */
    private static final int ACTION_GET_STORES = 1;

    /**
     * Action updates for simliar locations based on a query
     */
    private static final int ACTION_SEARCH_LOCATIONS = 2;

    /**
     * Result Code for successful update of STORES
     */
    public static final int RESULT_CODE_SUCCESS_STORES = 100;

    /**
     * Result Code for unsuccessful update of STORES
     */
    public static final int RESULT_CODE_ERROR_STORES = 101;

    /**
     * Result Code for successful update of LOCATIONS
     */
    public static final int RESULT_CODE_SUCCESS_LOCATIONS = 102;

    /**
     * Result Code for unsuccessful update of LOCATIONS
     */
    public static final int RESULT_CODE_ERROR_LOCATIONS = 103;

    /**
     * Retrofit service object for store locator api
     */
    private StoreLocatorService service = StoreLocatorComponentProvider.INSTANCE.getComponent()
            .retrofit()
            .create(StoreLocatorService.class);

    /**
     * An intent that will be used to obtain a list of stores.
     *
     * @param context This is the context from which the intent will be created.
     * @param location This is the location near which to get the stores.
     * @param resultReceiver This is the result receiver that the results will be sent to.
     * @param numberOfStoresToRetrieve This is the number of stores that will be sought.
     * @return The intent that will be used to obtain the stores.
     */
    @NonNull
    public static Intent buildGetStoresFromLocationIntent(final Context context,
            final Location location,
            final ResultReceiver resultReceiver, int numberOfStoresToRetrieve) {

        // Action, receiver, location and store count all travel as extras and are read back in
        // onHandleIntent.
        Intent intent = new Intent(context, StoreLocatorIntentService.class);
        intent.putExtra(StoreLocatorIntentService.EXTRA_ACTION, ACTION_GET_STORES);
        intent.putExtra(StoreLocatorIntentService.EXTRA_RECEIVER, resultReceiver);
        intent.putExtra(StoreLocatorIntentService.EXTRA_LOCATION, location);
        // Omitting this extra makes the service fall back to 10 stores.
        intent.putExtra(StoreLocatorIntentService.EXTRA_NUMBER_OF_STORES, numberOfStoresToRetrieve);

        return intent;
    }

    /**
     * Builds the intent used to search for locations similar to a query.
     *
     * @param context This is the context from which the intent will be created.
     * @param query This is the search term used to find locations
     * @param resultReceiver This is the result receiver that the results will be sent to.
     * @return The intent that will be used to search for locations.
     */
    @NonNull
    public static Intent buildSearchLocations(final Context context, final String query,
            DetachableResultsReceiver resultReceiver) {

        // No location or count is set; the search action reads only the query and receiver.
        Intent intent = new Intent(context, StoreLocatorIntentService.class);
        intent.putExtra(StoreLocatorIntentService.EXTRA_ACTION, ACTION_SEARCH_LOCATIONS);
        intent.putExtra(StoreLocatorIntentService.EXTRA_RECEIVER, resultReceiver);
        intent.putExtra(StoreLocatorIntentService.EXTRA_QUERY, query);

        return intent;
    }

    public StoreLocatorIntentService() {
        super("StoreLocatorIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Work runs on the IntentService worker thread, one intent at a time, so blocking network
        // calls are allowed here.
        int actionCode;
        Location location;
        int numOfStores;
        ResultReceiver resultReceiver;
        StoreLocatorWebServiceAdapter storeLocatorWsa;

        if (intent != null) {
            // A missing action reads as 0, which matches neither case, so nothing is sent back.
            actionCode = intent.getIntExtra(EXTRA_ACTION, 0);
            resultReceiver = intent.getParcelableExtra(EXTRA_RECEIVER);
            // Defaults to 10 when the caller left the count out.
            numOfStores = intent.getIntExtra(EXTRA_NUMBER_OF_STORES, 10);

            try {

                switch (actionCode) {
                    case ACTION_GET_STORES:
                        Location sourceLocation =
                                intent.getParcelableExtra(EXTRA_LOCATION);


                        // Copies only latitude and longitude; a missing location extra makes
                        // sourceLocation null and this line throws, which the ApplicationException
                        // handler does not catch.
                        location = new Location(sourceLocation.getLatitude(),
                                sourceLocation.getLongitude());

                        storeLocatorWsa =
                                StoreLocatorWebServiceAdapter.getInstance();

                        // Empty filter set, three false flags and the requested count with 0 as
                        // the last argument; the result is cast to ArrayList below, so it must be
                        // an ArrayList.
                        List<TaltelinStore> coreStoreModels =
                                storeLocatorWsa.findStoresNearLocation(getTaltelinContext(),
                                        location, Collections.emptySet(), false,
                                        false, false, numOfStores, 0);

                        // An empty or null store list is reported as the stores error code, not as
                        // an empty success.
                        if (coreStoreModels != null && !coreStoreModels.isEmpty()) {

                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList(EXTRA_RESULTS_STORES,
                                    (ArrayList<TaltelinStore>) coreStoreModels);
                            sendSuccessMessage(bundle, resultReceiver, RESULT_CODE_SUCCESS_STORES);
                        } else {
                            sendServiceErrorMessage(resultReceiver, RESULT_CODE_ERROR_STORES);
                        }

                        break;
                    case ACTION_SEARCH_LOCATIONS:
                        String searchQuery = intent.getStringExtra(EXTRA_QUERY);

                        try {
                            // Synchronous Retrofit call using the current banner's key; body() is
                            // null on a non-success HTTP response and is still passed to the
                            // mapper.
                            SimilarLocationsContract response = service.findSimilar(
                                    getTaltelinContext().getBanner().getBannerKey(), searchQuery)
                                    .execute()
                                    .body();

                            List<SimilarAddress> addresses =
                                    FindSimilar.mapToSimilarAddressCollection(response);

                            // Same rule as stores: no addresses means the locations error code.
                            if (addresses != null && !addresses.isEmpty()) {

                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList(EXTRA_RESULTS_LOCATIONS,
                                        (ArrayList<SimilarAddress>)addresses);
                                sendSuccessMessage(bundle, resultReceiver, RESULT_CODE_SUCCESS_LOCATIONS);
                            } else {
                                sendServiceErrorMessage(resultReceiver, RESULT_CODE_ERROR_LOCATIONS);
                            }
                        } catch (IOException e) {
                            // Turns the network failure into an ApplicationException so the outer
                            // handler sends the locations error code.
                            throw new ApplicationException("Null response returned from modification release");
                        }


                        break;
                }
            } catch (ApplicationException e) {
                // Chooses the error code by the action that was running, so each caller gets the
                // code matching its request.
                switch (actionCode) {
                    case ACTION_GET_STORES:
                        sendServiceErrorMessage(resultReceiver, RESULT_CODE_ERROR_STORES);
                        break;
                    case ACTION_SEARCH_LOCATIONS:
                        sendServiceErrorMessage(resultReceiver, RESULT_CODE_ERROR_LOCATIONS);
                        break;
                }
            }
        }
    }

    /**
     * Sends the results back to the calling process.
     *
     * @param response The bundle holding the requested results.
     */
    private void sendSuccessMessage(final Bundle response, ResultReceiver receiver,
            int resultCode) {
        // The receiver is used without a null check; the builder methods always put one in.
        receiver.send(resultCode, response);

    }

    /**
     * Constructs and sends a failure message back to the calling process to relay information about
     * the error.
     */
    private void sendServiceErrorMessage(ResultReceiver resultReceiver, int resultCode) {
        // Every failure carries the same user-facing message under the key ERROR.
        Bundle errorBundle = new Bundle();

        errorBundle.putString("ERROR",
                "We are experiencing technical difficulties. Please try to view this feature again"
                        + " in a few moments.");
        resultReceiver.send(resultCode, errorBundle);
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the Application object to implement TaltelinContextProvider, or this cast throws.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }

    /**
     * Not used by this service.
     */
    @Override
    public void updateFindStoresNearLocation(
            Lce<ArrayList<TaltelinStore>> findStoresNearLocationResult,
            Location requestedLocation, String radius) {
    }
}
