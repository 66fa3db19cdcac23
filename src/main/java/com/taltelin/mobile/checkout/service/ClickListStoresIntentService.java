/*
 * Runs a store search near a latitude/longitude on the IntentService worker thread, restricted to
 * one store-locator filter, and replies to the caller's Handler through the Messenger packed into
 * the start intent. Callers should create that intent with buildGetClickListStoresIntent, because
 * onHandleIntent reads back the same extra keys it writes. The results lose the current
 * destination store, then go out both as a Bundle message and as a Success
 * ClickListStoresServiceEvent. Any exception instead sends an "ERROR" bundle and posts an Error
 * event with an empty list.
 */
package com.taltelin.mobile.checkout.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.taltelin.mobile.analytics.events.storelocator.StoreLocatorSearchEvent;
import com.taltelin.mobile.checkout.service.ws.ClickListStoresServiceEvent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.store.model.Location;
import com.taltelin.mobile.store.model.ShoppingLocationDetails;
import com.taltelin.mobile.storelocator.domain.StoreMapper;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;
import com.taltelin.mobile.util.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ClickListStoresIntentService extends IntentService implements TaltelinContextProvider {
    private static final String LOG_TAG = ClickListStoresIntentService.class.getSimpleName();
    /**
     * The extra keys are shared by the intent builder and onHandleIntent, so renaming one side
     * silently breaks the other.
     */
    private static final String MESSAGE_HANDLER = "messageHandler";
    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";
    private static final String EXTRA_GEO_SEARCH = "userSearch";
    private static final String EXTRA_KROGERSTORE_RESULTS = "stores";

    /**
     * Passed to findStoresNearLocation as the store count limit for the search.
     */
    public static final int MAX_KROGERSTORE_RESULTS = 15;

    // Store locator filter for ClickList capable stores
    private static final String CLICKLIST_FILTER = "94";


    /**
     * The name passed to IntentService labels its worker thread.
     */
    public ClickListStoresIntentService() {
        super(ClickListStoresIntentService.class.getSimpleName());
    }

    /**
     * latLon is dereferenced, so it must be non-null, and callerHandler is wrapped in a Messenger
     * so replies arrive on that handler's thread. The location text itself is never stored; only
     * its nullness matters.
     */
    public static Intent buildGetClickListStoresIntent(Context context, Location latLon,
            Handler callerHandler, String location) {

        Intent intent = new Intent(context, ClickListStoresIntentService.class);
        intent.putExtra(MESSAGE_HANDLER, new Messenger(callerHandler));
        intent.putExtra(EXTRA_LATITUDE, latLon.getLatitude());
        intent.putExtra(EXTRA_LONGITUDE, latLon.getLongitude());

        // Only the presence of the extra is checked later, so the true value is never read.
        if (location == null) {
            intent.putExtra(EXTRA_GEO_SEARCH, true);
        }
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Missing extras fall back to 0.0, which still runs a real search at latitude 0,
            // longitude 0.
            double lat = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0);
            double lon = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0);

            if (intent.hasExtra(EXTRA_GEO_SEARCH)) {
                sendGeoLocationSearchAnalytics();
            }

            Location loc = new Location(lat, lon);
            // Let's call the Web Service
            Set<String> filters = Collections.singleton(CLICKLIST_FILTER);
            boolean onlyMealKitEnabled = false;
            boolean requireDeliveryAddress = false;
            boolean isDestinationLocation = false;

            List<TaltelinStore> stores = (StoreLocatorWebServiceAdapter.getInstance()).findStoresNearLocation(getTaltelinContext(),
                    loc,
                    filters, onlyMealKitEnabled,
                    requireDeliveryAddress, isDestinationLocation, MAX_KROGERSTORE_RESULTS, 0);

            // Trims the list in place before it is copied, so the removal shows in both the
            // message and the event.
            removePreferredClickListStoreIfDuplicated(stores);
            // The copy gives putSerializable a concrete ArrayList. A null list makes this
            // constructor throw, which lands in the catch below and is reported as an error.
            sendNotificationsMessage(intent, new ArrayList<>(stores));

            return;
        } catch (Exception e) {
            // Catches every exception, runtime ones included, so the caller gets an error reply
            // instead of silence.
            sendServiceErrorMessage(intent, e);
        }
    }

    /**
     * removes preferred store from list of clickList store locations if it exists in the list
     * @param clickListStores set of clickList capable stores
     */
    private void removePreferredClickListStoreIfDuplicated(List<TaltelinStore> clickListStores) {
        StoreManagerComponent storeManager =  getTaltelinContext().getComponent(StoreManagerComponent.class);
        TaltelinStore preferredClickListStore = null;

        // With no current destination location nothing is removed and the list is sent as
        // returned.
        ShoppingLocationDetails shopping = storeManager.getCurrentDestinationLocation();

        if (shopping != null) {
            StoreMapper storeMapper = new StoreMapper();
            preferredClickListStore = storeMapper.map(shopping.getStore());
        }

        if (preferredClickListStore != null && clickListStores != null) {
            // Removal relies on TaltelinStore equality; if the mapped store does not compare equal,
            // nothing is removed.
            clickListStores.remove(preferredClickListStore);
        }
    }

    /**
     * The reply to the caller is sent before the Success event is posted.
     */
    private void sendNotificationsMessage(Intent intent, ArrayList<TaltelinStore> stores) {

        Bundle result = new Bundle();
        result.putSerializable(EXTRA_KROGERSTORE_RESULTS, stores);

        sendMessage(intent, result);

        new ClickListStoresServiceEvent(ServiceEvent.ServiceResponseType.Success, stores).post();
    }

    private void sendServiceErrorMessage(Intent intent, Exception e) {
        // e.getMessage() can be null, in which case the "ERROR" entry holds null.
        sendMessage(intent, getErrorBundle(e.getMessage()));
    }

    /**
     * Besides building the bundle, this posts the Error event, so every error reply is paired with
     * one event.
     */
    private Bundle getErrorBundle(String errorMessage) {
        // post error to ServiceEvent bus
        new ClickListStoresServiceEvent(ServiceEvent.ServiceResponseType.Error,
            new ArrayList<TaltelinStore>()).post();

        // send error to callers message handler
        Bundle reasonBundle = new Bundle();
        reasonBundle.putString("ERROR", errorMessage);
        return reasonBundle;
    }

    private void sendMessage(Intent intent, Bundle resultBundle) {

        Message msg = Message.obtain();
        msg.setData(resultBundle);

        try {
            // A RemoteException, for example when the receiving side is gone, is only logged, and
            // the caller then gets no reply.
            Messenger messenger = (Messenger) intent.getParcelableExtra(MESSAGE_HANDLER);
            messenger.send(msg);
        } catch (RemoteException e1) {
            Log.e(LOG_TAG, "sendMessage had an error", e1);
        }
    }

    private void sendGeoLocationSearchAnalytics() {
        new StoreLocatorSearchEvent(getTaltelinContext(), "geolocation", "tool",
                "store locator", false).post();
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // Requires the Application to implement TaltelinContextProvider, or the cast fails.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
