/*
 * Fetches bootstrap feature flags from the web service adapter on IntentService's worker thread
 * and reports the outcome to callers. The static builders create intents for two actions, chosen
 * by the action extra. The app action refreshes the shared BootstrapFeatureCache, or keeps it when
 * the cache is still valid and the caller allowed that. It replies through an optional Messenger
 * and a posted BootstrapFeaturesServiceEvent. The store action fetches a store-specific response
 * without touching the cache and replies only through a ResultReceiver. The adapter field must be
 * injected before any intent is handled, which onCreate does through BootstrapComponentProvider.
 */
package com.taltelin.mobile.bootstrap.service.is;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.appshortcuts.util.AppShortcutUtil;
import com.taltelin.mobile.bootstrap.config.BootstrapComponentProvider;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeaturesResponse;
import com.taltelin.mobile.bootstrap.service.ws.BootstrapAppFeatureWebServiceAdapter;
import com.taltelin.mobile.cache.BootstrapFeatureCache;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;
import com.taltelin.mobile.service.ServiceEvent;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.log.Log;

import java.util.List;

import javax.inject.Inject;

/**
 * {@link IntentService} that retrieves the bootstrap feature flags and stores them in the bootstrap cache.
 */
public class BootstrapFeaturesIntentService extends IntentService implements TaltelinContextProvider {

    private static final String LOG_TAG = "BootstrapFeaturesIntentService";

    /**
     * Extra keys read by the app bootstrap action; the store action never reads either key.
     */
    public static final String BOOTSTRAP_HANDLER = "bootstrapHandler";
    public static final String BOOTSTRAP_USE_CACHE = "useCache";

    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_DIVISION = "divisionNum";
    private static final String EXTRA_STORE = "storeNum";
    private static final String EXTRA_RESULTS_RECEIVER = "resultsReceiver";

    /**
     * Values of the action extra; onHandleIntent treats any value other than ACTION_STORE_ONLY,
     * including a missing extra, as ACTION_APP_BOOTSTRAP.
     */
    private static final int ACTION_APP_BOOTSTRAP = 0;
    private static final int ACTION_STORE_ONLY = 1;

    /**
     * Result codes and bundle key for the store action's ResultReceiver; on success the key holds
     * the parsed response, on failure the exception message.
     */
    public static final String RESULT_RECEIVER_DATA = "RESULTS_DATA";
    public static final int RESULT_RECEIVER_SUCCESS = 0;
    public static final int RESULT_RECEIVER_ERROR = 1;

    /**
     * Set by onCreate through the component; it must be non-null before onHandleIntent runs.
     */
    @Inject
    public BootstrapAppFeatureWebServiceAdapter bootstrapAppFeatureWebServiceAdapter;

    /**
     * Build an Intent that is used to load the cached bootstrap response on background thread.
     * Intent structure includes flags for the calling client.
     *
     * @param context
     *            refer to the intent handler
     * @param handler
     *            the handler
     * @return intent and flags for the calling client
     */
    public static Intent buildGetBootstrapWithCacheIntent(@NonNull Context context, Handler handler) {
        Intent intent = new Intent(context, BootstrapFeaturesIntentService.class);
        // The Handler is wrapped in a Messenger so it can travel as a Parcelable extra and receive
        // the reply from the worker thread.
        intent.putExtra(BOOTSTRAP_HANDLER, new Messenger(handler));
        // With the cache flag set, the network is skipped whenever BootstrapFeatureCache reports
        // valid data.
        intent.putExtra(BOOTSTRAP_USE_CACHE, true);
        intent.putExtra(EXTRA_ACTION, ACTION_APP_BOOTSTRAP);

        return intent;
    }

    /**
     * Build an Intent that is used when retrieving an updated bootstrap response for the application.
     * Intent structure includes flags for the calling client.
     *
     * @param context to the intent handler
     * @param handler the handler
     * @return intent and flags for the calling client
     */
    public static Intent buildGetBootstrapNoCacheIntent(Context context, Handler handler) {
        Intent intent = new Intent(context, BootstrapFeaturesIntentService.class);
        // A null handler is allowed here; the result then reaches callers only through the posted
        // service event.
        if (handler != null) {
            intent.putExtra(BOOTSTRAP_HANDLER, new Messenger(handler));
        }
        intent.putExtra(BOOTSTRAP_USE_CACHE, false);
        intent.putExtra(EXTRA_ACTION, ACTION_APP_BOOTSTRAP);

        return intent;
    }

    /**
     * Returns the intent for the bootstrap call that fetches the bootstrap response for a given store.
     *
     * @param context             the context
     * @param resultReceiver      Callback responsible for retrieving results
     * @param divisionNumber      Division number of store
     * @param storeNumber         The store number we are syncing.
     * @return Intent             Intent to fetch data for
     */
    public static Intent buildGetBootstrapForStore(@NonNull TaltelinContext context,
                                                   @NonNull ResultReceiver resultReceiver,
                                                   String divisionNumber, String storeNumber) {
        Intent intent = new Intent(context.getApplicationContext(), BootstrapFeaturesIntentService.class);
        // Store requests reply only through this receiver; sendReceiver assumes it is present.
        intent.putExtra(EXTRA_RESULTS_RECEIVER, resultReceiver);
        intent.putExtra(BOOTSTRAP_USE_CACHE, false);
        intent.putExtra(EXTRA_ACTION, ACTION_STORE_ONLY);
        intent.putExtra(EXTRA_STORE, storeNumber);
        intent.putExtra(EXTRA_DIVISION, divisionNumber);

        return intent;
    }

    public BootstrapFeaturesIntentService() {
        // Names the worker thread IntentService uses for onHandleIntent.
        super("BootstrapAppFeatureIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection runs here because IntentService calls onCreate before handing any intent to
        // the worker thread.
        BootstrapComponentProvider.INSTANCE.getComponent().inject(this);
    }

    /**
     * Runs the handler synchronously on the caller's thread with the given base context. onCreate
     * is not called on this path, so the adapter must already be injected. ContextWrapper also
     * accepts a base context only once per instance.
     */
    public void onHandleIntent(Intent intent, Context context) {
        this.attachBaseContext(context);
        this.onHandleIntent(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing action extra defaults to the app bootstrap branch.
        if (intent.getIntExtra(EXTRA_ACTION, ACTION_APP_BOOTSTRAP) == ACTION_STORE_ONLY) {
            String divisionNumber = intent.getStringExtra(EXTRA_DIVISION);
            String storeNumber = intent.getStringExtra(EXTRA_STORE);
            Bundle bundle = new Bundle();
            try {
                // The store branch leaves the cache, the event bus and the app shortcuts
                // untouched.
                final BootstrapFeaturesResponse bootstrapResponse = bootstrapAppFeatureWebServiceAdapter
                        .getBootstrapResponseForStore(getTaltelinContext(), divisionNumber, storeNumber);

                // A null response is stored as it is and still reported as success.
                bundle.putParcelable(RESULT_RECEIVER_DATA, bootstrapResponse);
                sendReceiver(intent, bundle, RESULT_RECEIVER_SUCCESS);
            } catch (Exception e) {
                // Any failure, including an unchecked one, becomes RESULT_RECEIVER_ERROR with the
                // message, which may be null.
                Log.d(LOG_TAG, "BootstrapIntentService returned an error: " + e.getMessage());
                bundle.putString(RESULT_RECEIVER_DATA, e.getMessage());
                sendReceiver(intent, bundle, RESULT_RECEIVER_ERROR);
            }
        } else {
            String errorMessage;
            // May be null when the intent came from buildGetBootstrapNoCacheIntent without a
            // handler.
            Messenger handler = intent.getParcelableExtra(BOOTSTRAP_HANDLER);
            Message msg = Message.obtain();
            // Defaults to false, so an intent lacking the flag always refetches.
            boolean useCache = intent.getBooleanExtra(BOOTSTRAP_USE_CACHE, false);
            Log.d(LOG_TAG, "BootstrapIntentService use cache: " + useCache);

            Bundle args = new Bundle();
            try {
                Log.v(LOG_TAG, "preferred store processing onHandleIntent invoked");
                final BootstrapFeatureCache cache = BootstrapFeatureCache.getInstance();
                // Fetches when the caller forbade the cache or the cached data is invalid;
                // otherwise the existing cache is sent as it stands. For example, useCache true
                // with a valid cache skips both the network call and the shortcut update.
                if (!useCache || !cache.isCacheValid(getTaltelinContext())) {
                    BootstrapFeaturesResponse bootstrapResponse =
                            bootstrapAppFeatureWebServiceAdapter.getBootstrapResponse(getTaltelinContext());
                    if (bootstrapResponse != null) {
                        // The pharmacy entry is added before the cache write, so the cached
                        // response includes it.
                        if (ConfigurationClient.isFeatureToggleEnabled(
                                getTaltelinContext(),
                                FeatureSet.FeatureToggle.FEATURE_TOGGLE_ENABLE_PHARMACY_DEVELOPMENT_MODE)) {
                            addPharmacyFeature(bootstrapResponse);
                        }
                        Log.v(LOG_TAG, "preferred store processing onHandleIntent bootstrap response is not null");
                        logBootstrapResponse(bootstrapResponse);

                        cache.setCacheData(getTaltelinContext(), bootstrapResponse);

                        // Shortcuts refresh only after a fresh response has been cached.
                        AppShortcutUtil.updateShortcutsOnBootStrap(getTaltelinContext());

                    } else {
                        Log.v(LOG_TAG, "preferred store processing onHandleIntent bootstrap response is null");
                    }
                }
                // The cache object itself is sent, whether it was refreshed, reused or left
                // unchanged by a null response. It is skipped only when an exception jumps past
                // this line.
                args.putParcelable("EXTRA_BUNDLE_BOOTSTRAP_CACHE_KEY", cache);
            } catch (ApplicationException ae) {
                // ApplicationException supplies a message for display; other exceptions fall back
                // to getMessage, which may be null.
                errorMessage = ae.getMessageToDisplay();
                Log.d(LOG_TAG, "BootstrapIntentService returned an error: " + ae.getMessage());
                args.putString("ERROR", errorMessage);
            } catch (Exception e) {
                Log.d(LOG_TAG, "BootstrapIntentService returned an error: " + e.getMessage());
                errorMessage = e.getMessage();
                args.putString("ERROR", errorMessage);
            }

            // The event is posted with a Success type even when args holds an ERROR entry, so
            // subscribers must check the bundle for ERROR.
            try {
                msg.setData(args);
                if (handler != null) {
                    handler.send(msg);
                }

                sendServiceEventEvent(msg);

            } catch (RemoteException re) {
                Log.d(LOG_TAG, "BootstrapFeaturesIntentService had an error sending message.", re);
                // Reached only when the Messenger send fails, in which case the success event is
                // not posted.
                sendServiceErrorEvent(msg);
            }
        }
    }

    /**
     * Casts the stored receiver and sends to it; if the intent carries no receiver, this throws
     * NullPointerException.
     */
    private static void sendReceiver(Intent intent, Bundle bundle, int resultCode) {
        ((ResultReceiver) intent.getParcelableExtra(EXTRA_RESULTS_RECEIVER))
                .send(resultCode, bundle);
    }

    private void addPharmacyFeature(@NonNull BootstrapFeaturesResponse response) {
        BootstrapFeatureWrapper pharmacyFeature = new BootstrapFeatureWrapper(
                BootstrapFeatureWrapper.BootstrapFeature.PHARMACY_FEATURE_ID.getBootstrapKey(), true);
        // getFeatures returns the response's own list, so the insertion edits the response in
        // place.
        List<BootstrapFeatureWrapper> features = response.getFeatures();
        // Duplicate detection relies on BootstrapFeatureWrapper.equals; a new entry goes to the
        // front of the list.
        if (!features.contains(pharmacyFeature)) {
            features.add(0, pharmacyFeature);
        }
    }

    private void sendServiceEventEvent(Message message) {
        BootstrapFeaturesServiceEvent service = new BootstrapFeaturesServiceEvent(
                ServiceEvent.ServiceResponseType.Success);
        // This is the same bundle sent through the Messenger, carrying either the cache or an
        // ERROR string.
        service.setData(message.getData());
        service.post();
        Log.v(LOG_TAG, "preferred store processing sendServiceEventEvent has posted BootstrapFeaturesServiceEvent event");
    }

    private void sendServiceErrorEvent(Message message) {
        // Create and send an error bus event.
        BootstrapFeaturesServiceEvent service = new BootstrapFeaturesServiceEvent(
                ServiceEvent.ServiceResponseType.Error);
        service.setData(message.getData());
        // ERROR is absent when the fetch succeeded and only the send failed, so the error text is
        // null then; the code 0 is fixed.
        service.setError(0, message.getData().getString("ERROR"));
        service.post();
    }

    /**
     * Joins feature IDs with a trailing slash: features A and B log as <A/B/>, and a null response
     * or list logs as <>.
     */
    private static void logBootstrapResponse(BootstrapFeaturesResponse bootstrapResponse) {
        StringBuffer desc = new StringBuffer("");
        if ((bootstrapResponse != null) && (bootstrapResponse.getFeatures() != null)) {
            for (BootstrapFeatureWrapper feature : bootstrapResponse.getFeatures()) {
                desc.append(feature.getFeatureId());
                desc.append('/');
            }
        }
        Log.v(LOG_TAG, "preferred store processing bootstrap call response features <" + desc.toString() + ">");
    }

    /**
     * Event type posted on the bus for the app bootstrap action; as a non-static inner class, it
     * keeps a reference to the service that created it.
     */
    public class BootstrapFeaturesServiceEvent extends ServiceEvent {

        public BootstrapFeaturesServiceEvent(ServiceEvent.ServiceResponseType type) {
            super(type);
        }
    }

    /**
     * Retrieve the context.
     *
     * @return the context
     */
    @NonNull
    @Override
    public TaltelinContext getTaltelinContext() {
        // The application object must implement TaltelinContextProvider, or the cast throws
        // ClassCastException.
        return ((TaltelinContextProvider) getApplicationContext()).getTaltelinContext();
    }
}
