/*
 * Forwards location, geofence and activity-recognition broadcasts to LocationService by copying
 * all of their extras into a service intent started under a wake lock. When the start throws a
 * NullPointerException or IllegalStateException, the broadcast is logged at debug level and
 * dropped. The log message differs by which of the two exceptions was caught.
 */
package com.elvetro.sdk;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

/**
 *
 * LocationReceiver Receives intents sent by the fused location provider, geo fencing,
 * and activity recognition and sends them to LocationService
 *
 * @hide
 */
public class LocationReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = "IllegalStateException Exception occurred while starting Location Service " +
                "due to:";
        RuntimeException exception;
        try {
            Intent service = new Intent(context, LocationService.class);
            service.putExtras(intent);
            // startWakefulService holds a wake lock until LocationService calls
            // completeWakefulIntent on this intent.
            startWakefulService(context, service);
            // Returning here skips the logging below, which only runs after a caught exception.
            return;
        } catch (NullPointerException e) {
            exception = e;
            message = "Exception occurred while starting Location Service due to:";
        } catch (IllegalStateException e) {
            exception = e;
        }
        Log.d("LocationReceiver", message, exception);

    }

}
