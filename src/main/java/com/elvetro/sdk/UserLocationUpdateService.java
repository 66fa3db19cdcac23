/*
 * Handles each wakeful intent from UserLocationUpdateReceiver: it checks that the monitoring
 * session exists and has an app package name and tracking identifier, then asks LocationApi to
 * refresh for the session's site with a LocationRefreshCallback, and releases the receiver's wake
 * lock.
 */
package com.elvetro.sdk;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * Fetches user location update from network
 */
public class UserLocationUpdateService extends IntentService {

    public UserLocationUpdateService() {
        super("UserLocUpdateService");
    }

    @Override
    protected synchronized void onHandleIntent(Intent intent) {
        // Without a session there is nothing to refresh, so the wake lock is released before
        // returning.
        if (CSMonitoringSession.getInstance() == null) {
            Log.i("CSMonitoringSession", "Session is not initialized,please initialize it. Returning.");
            UserLocationUpdateReceiver.completeWakefulIntent(intent);
            return;
        }
        //LocationUpdate from network
        String appId = CSMonitoringSessionImpl.getImpl().getAppPackageName();
        String token = CSMonitoringSession.getImpl().getTrackingIdentifier();

        // A null or empty app id or tracking id ends the run early, and each of these paths
        // releases the wake lock.
        if (appId == null || appId.isEmpty()) {
            Log.d("UserLocUpdateService", "Cannot fetch location update as app id is invalid");
            UserLocationUpdateReceiver.completeWakefulIntent(intent);
            return;
        }
        if (token == null || token.isEmpty()) {
            Log.d("UserLocUpdateService", "Cannot fetch location update as tid is invalid");
            UserLocationUpdateReceiver.completeWakefulIntent(intent);
            return;
        }

        // Only the app package name, tracking identifier and subscription are set; every other
        // argument is null.
        final ADData adData = new ADData(CSMonitoringSessionImpl.getImpl().getAppPackageName(),
                CSMonitoringSession.getImpl().getTrackingIdentifier(), null,
                CSMonitoringSessionImpl.getImpl().getSubscription(), null,null,
                null, null, null, null, null, null, null, null);

        LocationApi.getClient().refresh(adData, CSMonitoringSessionImpl.getImpl().getSiteId(), new LocationRefreshCallback(this));
        // Every return releases the wake lock that the receiver's startWakefulService took.
        UserLocationUpdateReceiver.completeWakefulIntent(intent);


    }
}
