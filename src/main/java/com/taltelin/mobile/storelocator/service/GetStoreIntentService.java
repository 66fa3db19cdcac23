/*
 * Builds an intent that carries a delivery store and an optional ResultReceiver, then on the
 * IntentService worker thread looks up that store's info through the web-service adapter and sends
 * it back through the receiver. Intents should come from buildGetStoreIntent, because
 * onHandleIntent dispatches on the action extra and throws for any other action. The receiver gets
 * SUCCESS with the store under EXTRA_RESULTS, or ERROR with an empty bundle when the adapter
 * throws ApplicationException.
 */
package com.taltelin.mobile.storelocator.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import com.taltelin.mobile.checkout.domain.DeliveryStore;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.storelocator.service.ws.StoreLocatorWebServiceAdapter;
import com.taltelin.mobile.util.app.ApplicationException;

/**
 * Service which looks up the store info of a {@link DeliveryStore} from the backend
 */
public class GetStoreIntentService extends IntentService implements TaltelinContextProvider {

    /**
     * The only action handled. onHandleIntent reads the action with a default of -1, so an intent
     * without the extra never matches this value.
     */
    private static final int ACTION_GET_STORE = 0;

    /**
     * The receiver where results are forwarded from this service.
     */
    private static final String EXTRA_RECEIVER = "receiver";
    /**
     * The key for the extra containing the action to be performed.
     */
    private static final String EXTRA_ACTION = "action";
    /**
     * The key for the extra containing the store.
     */
    public static final String EXTRA_RESULTS = "results";
    /**
     * Key for the DeliveryStore parcelable. Its string differs from the constant's name, so both
     * the sender and the reader must use this constant.
     */
    private static final String EXTRA_ALTERNATIVE_STORE = "originalAddress";
    /**
     * Result codes passed to ResultReceiver.send: 31 after a successful lookup, 32 after an
     * ApplicationException.
     */
    public static final int SUCCESS = 31;
    public static final int ERROR = 32;
    private static final String EXTRA_GET_STORE = "getStore";

    /**
     * The receiver may be null; in that case sendResults finds a null parcelable and sends
     * nothing.
     */
    public static Intent buildGetStoreIntent(Context context,
                                             DeliveryStore originalAddress,
                                             ResultReceiver receiver) {
        return new Intent(context, GetStoreIntentService.class)
            .putExtra(EXTRA_ACTION, ACTION_GET_STORE)
            .putExtra(EXTRA_ALTERNATIVE_STORE, originalAddress)
            .putExtra(EXTRA_RECEIVER, receiver);
    }

    /**
     * Constructor
     */
    public GetStoreIntentService() {
        // IntentService uses this name for its worker thread. Intents are handled one at a time on
        // that thread.
        super("GetStoreIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        if (intent == null) {
            return;
        }

        int action = intent.getIntExtra(EXTRA_ACTION, -1);

        switch (action) {
            case ACTION_GET_STORE:
                // The intent must carry the store extra, because the division and store numbers
                // are read from it without a check.
                DeliveryStore originalStore = intent.getParcelableExtra(EXTRA_ALTERNATIVE_STORE);
                lookUpStore(intent, originalStore.getDivisionNumber(), originalStore.getStoreNumber());
                break;
            default:
                throw new UnsupportedOperationException("GetStoreIntent received unknown intent.");
        }
    }

    private void lookUpStore(Intent intent, String divisionNumber, String storeNumber) {
        Bundle storeBundle = new Bundle();

        try {
            // The adapter call runs synchronously on the worker thread. The bundle holds the store
            // only when this call returns.
            storeBundle.putParcelable(EXTRA_RESULTS,
                StoreLocatorWebServiceAdapter.getInstance().getTaltelinStoreInfo(getTaltelinContext(),
                    divisionNumber,
                    storeNumber));

            sendResults(intent, storeBundle, SUCCESS);
        } catch (ApplicationException e) {
            // On failure the same bundle is sent with nothing in it, so receivers must check the
            // result code before reading EXTRA_RESULTS.
            sendResults(intent, storeBundle, ERROR);
        }
    }

    private void sendResults(Intent intent, Bundle results, int resultCode) {
        // Sending is skipped both when the extra is absent and when it holds null.
        if (intent.hasExtra(EXTRA_RECEIVER)) {
            ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
            if (receiver != null) {
                receiver.send(resultCode, results);
            }
        }
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // The application object must implement TaltelinContextProvider, or this cast fails.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
