package com.taltelin.mobile.preferredstore.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.annotation.NonNull;

import com.taltelin.mobile.preferredstore.service.ws.PreferredStoreWebServiceAdapter;
import com.taltelin.mobile.service.AbstractAppService;
import com.taltelin.mobile.service.WorkerThread;
import com.taltelin.mobile.store.model.TaltelinStore;
import com.taltelin.mobile.util.log.Log;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * This class is a service that deals with the users notion of preferred stores.
 */
public class PreferredStoreService extends AbstractAppService {

    /**
     * Update preferred stores.
     */
    private static final int ACTION_UPDATE_PREFERRED_STORES = 1;

    private static final String BROADCAST_ACTION =
            "com.taltelin.mobile.PreferredStoreService.NOTIFICATION";

    private static final String LOG_TAG = "PreferredStoreService";

    /**
     * These extra keys are shared by the intent builders and getUpdatePreferredStoreThread, so the
     * two sides have to keep matching.
     */
    private static final String EXTRA_KEY_USERNAME = "USERNAME";
    private static final String EXTRA_KEY_PASSWORD = "PASSWORD";
    private static final String EXTRA_AUTHENTICATED = "AUTHENTICATED";

    @Inject
    PreferredStoreWebServiceAdapter preferredStoreWebServiceAdapter;

    /**
     * The intent to notify the service to update the preferred store
     *
     * @param context the context to build the intent from.
     * @param storeToSet the store to set as preferred.
     * @param handler the message handler that will receive alert of success or failure.
     * @return the constructed intent which will service the update preferred store work.
     */
    public static Intent createUpdatePreferredStoreIntent(
            final Context context,
            final TaltelinStore storeToSet,
            final Handler handler) {

        // Every request goes through this action code, which getWorkerForAction later switches on
        // to choose the worker.
        Intent intent = createServiceIntent(context, ACTION_UPDATE_PREFERRED_STORES);
        setMessengerOnIntent(intent, new Messenger(handler));
        storeToSet.persistIntoIntent(intent);

        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen after super.onCreate and before any worker is built; otherwise
        // preferredStoreWebServiceAdapter is still null when it is handed to the thread.
        AndroidInjection.inject(this);
    }

    private static Intent createServiceIntent(final Context context, final int action) {
        return createServiceIntent(context, PreferredStoreService.class, action);
    }

    /**
     * The intent to notify the service to update the preferred store
     *
     * @param context the context to build the intent from.
     * @param storeToSet the store to set as preferred.
     * @param handler the message handler that will receive alert of success or failure.
     * @param username the username to set
     * @param password the password to set
     * @return the constructed intent which will service the update preferred store work.
     */
    public static Intent createUpdatePreferredStoreIntent(
            final Context context,
            final TaltelinStore storeToSet,
            final Handler handler,
            final String username,
            final String password) {

        Intent intent = createServiceIntent(context, ACTION_UPDATE_PREFERRED_STORES);
        intent.putExtra(EXTRA_KEY_USERNAME, username);
        intent.putExtra(EXTRA_KEY_PASSWORD, password);
        // The credentials travel as plain string extras inside the intent; this flag is written
        // here but this service never reads it back.
        intent.putExtra(EXTRA_AUTHENTICATED, false);
        setMessengerOnIntent(intent, new Messenger(handler));
        storeToSet.persistIntoIntent(intent);

        return intent;
    }

    /**
     * Any action other than ACTION_UPDATE_PREFERRED_STORES yields null, so the base service
     * receives no worker for it.
     */
    @Override
    protected WorkerThread getWorkerForAction(final int action, final Intent intent) {
        switch (action) {
            case ACTION_UPDATE_PREFERRED_STORES:
                Log.v(LOG_TAG, "Updating preferred stores...");
                return getUpdatePreferredStoreThread(intent);
            default:
                break;
        }
        return null;
    }

    @NonNull
    private UpdatePreferredStoreThread getUpdatePreferredStoreThread(@NonNull final Intent intent) {
        TaltelinStore store = TaltelinStore.readFromIntent(intent);
        UpdatePreferredStoreThread response;
        String username;
        String password;

        Bundle bundle = intent.getExtras();

        Messenger messenger = getMessenger(intent);
        // With no extras, or with an empty or null username or password, the worker is built
        // without credentials and the update is sent with null credentials.
        if(bundle != null) {
            username = bundle.getString(EXTRA_KEY_USERNAME);
            password = bundle.getString(EXTRA_KEY_PASSWORD);

            // Both values must be non-empty. A username with no password falls back to the
            // credential-less worker rather than failing.
            if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)) {
                response = new UpdatePreferredStoreThread(this, store, username, password, messenger
                        , preferredStoreWebServiceAdapter);
            } else {
                response = new UpdatePreferredStoreThread(this, store, messenger
                        , preferredStoreWebServiceAdapter);
            }
        } else {
            response = new UpdatePreferredStoreThread(this, store, messenger
                    , preferredStoreWebServiceAdapter);
        }

        return response;
    }

    @Override
    protected String getBroadcastAction() {
        return BROADCAST_ACTION;
    }

}
