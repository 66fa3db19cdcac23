package com.taltelin.mobile.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * A {@link ServiceHandler} that also tells apart the account errors a service replies with
 * ("unconfirmed", "locked", "badcredentials", "nopreferredstore", "noshoppercard"; each goes to
 * {@link #onError(String)} unless overridden), and that reports a refused session to the app through
 * the {@link #ACTION_AUTHENTICATION} broadcast.
 */
public class ApplicationServiceHandler extends ServiceHandler {

    private static final String LOG_TAG = "ApplicationServiceHandler";

    /** The broadcast that the open screen answers by signing the user out. */
    public static final String ACTION_AUTHENTICATION =
            "com.taltelin.mobile.service.AuthorizationInterruptionResponder.ACTION_AUTHENTICATION";

    public static final String KEY_UNCONFIRMED = "unconfirmed";
    public static final String KEY_LOCKED = "locked";
    public static final String KEY_BAD_CREDENTIALS = "badcredentials";
    public static final String KEY_NO_PREFERRED_STORE = "nopreferredstore";
    public static final String KEY_NO_SHOPPER_CARD = "noshoppercard";

    @Override
    protected void dispatch(Bundle data) {
        if (data.containsKey(KEY_UNCONFIRMED)) {
            onErrorUnconfirmed(data.getString(KEY_UNCONFIRMED));
        } else if (data.containsKey(KEY_LOCKED)) {
            onErrorLocked(data.getString(KEY_LOCKED));
        } else if (data.containsKey(KEY_BAD_CREDENTIALS)) {
            onErrorBadCreds(data.getString(KEY_BAD_CREDENTIALS));
        } else if (data.containsKey(KEY_NO_PREFERRED_STORE)) {
            onErrorNoPreferredStore(data);
        } else if (data.containsKey(KEY_NO_SHOPPER_CARD)) {
            onErrorNoShopperCard(data.getString(KEY_NO_SHOPPER_CARD));
        } else {
            super.dispatch(data);
        }
    }

    @Override
    public void onSuccess(Bundle bundle) {
    }

    @Override
    protected void onErrorUnauthorized(String title) {
        Activity activity = getActivity();
        if (activity == null) {
            Log.w(LOG_TAG, "Unauthorized reply with no activity to report it from: " + title);
            return;
        }
        Intent intent = new Intent(ACTION_AUTHENTICATION);
        intent.putExtra(KEY_UNAUTHORIZED, title);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    protected void onErrorPharmacyUnauthorized() {
        onError(null);
    }

    public void onErrorUnconfirmed(String errorMessage) {
        onError(errorMessage);
    }

    public void onErrorLocked(String errorMessage) {
        onError(errorMessage);
    }

    public void onErrorBadCreds(String errorMessage) {
        onError(errorMessage);
    }

    public void onErrorNoPreferredStore(Bundle data) {
        onError(data.getString(KEY_NO_PREFERRED_STORE));
    }

    public void onErrorNoShopperCard(String errorMessage) {
        onError(errorMessage);
    }
}
