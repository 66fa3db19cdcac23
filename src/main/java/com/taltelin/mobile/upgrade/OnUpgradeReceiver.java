/*
 * Broadcast receiver that only writes one info log line for each intent it receives; it reads
 * nothing from the intent and starts no work.
 */
package com.taltelin.mobile.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taltelin.mobile.util.log.Log;

/**
 * OnUpgradeReceiver receives the app upgrade broadcast and logs it.
 */
public class OnUpgradeReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = OnUpgradeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(LOG_TAG, "Upgrade intent triggered");
    }
}
