package com.taltelin.mobile.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The result a sync service broadcasts under the extra {@link #EXTRA_SERVICE_RESULT} with the
 * action {@link #ACTION_SYNC_COMPLETE}.
 */
public enum ServiceResult {
    SUCCESS, FAIL, UNAUTHORIZED;

    public static final String EXTRA_SERVICE_RESULT = "com.taltelin.mobile.service.SERVICE_RESULT";

    public static final String ACTION_SYNC_COMPLETE = "com.taltelin.mobile.shoppinglist.SYNC_COMPLETE";

    /**
     * Registers the receiver for the sync results broadcast in this app.
     */
    public static void registerServiceResultReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(ACTION_SYNC_COMPLETE));
    }

    public static void unregisterServiceResultReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
