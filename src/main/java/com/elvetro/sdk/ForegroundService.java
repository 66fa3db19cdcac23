/*
 * Android service driven by two intent actions. The start action promotes it to a foreground
 * service using a notification obtained from the user session implementation, and the stop action
 * removes that notification and stops the service. A per-instance flag turns repeated start
 * intents into no-ops, and each call returns START_STICKY.
 */
package com.elvetro.sdk;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

/**
 * Service that runs in the foreground with a notification.
 */

public class ForegroundService extends Service {
    private static final String TAG = "ForegroundService";

    /**
     * Reset to false in onCreate and onDestroy, so it lasts only for one service instance.
     */
    private boolean isServiceAlreadyRunning;

    public ForegroundService() { }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isServiceAlreadyRunning = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "In onDestroy");
        isServiceAlreadyRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ForegroundServiceConstants.ACTION.START_FOREGROUND_ACTION)) {
                Log.d(TAG, "Received Start Foreground Intent");
                // check if already service is running
                if (isServiceAlreadyRunning) {
                    Log.d(TAG, "Service already running");
                    return START_STICKY;
                }
                // Below Android O the start action does nothing and the flag stays false. On O and
                // later the flag is set before the notification is checked, so after a null
                // notification, later start intents are ignored until the service is recreated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    isServiceAlreadyRunning = true;
                    Notification notification = CSUserSessionImpl.getImpl().getNotificationForForegroundServiceIcon();
                    if (notification != null) {
                        startForeground(ForegroundServiceConstants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                                notification);
                    } else {
                        Log.i(TAG, "Cannot start foreground service as notification is null. Please set the object");
                    }
                }
            } else if (intent.getAction().equals(ForegroundServiceConstants.ACTION.STOP_FOREGROUND_ACTION)) {
                Log.i(TAG, "Received Stop Foreground Intent");
                // Passing true also removes the notification.
                stopForeground(true);
                stopSelf();
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the check above handles.
        return START_STICKY;
    }
}
