package com.taltelin.mobile.arrive;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinContextProvider;

/**
 * Receives FCM pushes and hands them to the shared ArriveEventWrapper for the Elvetro SDK.
 */
public class ArriveFirebaseMessagingService extends FirebaseMessagingService
        implements TaltelinContextProvider {

    private ArriveEventWrapper arriveEventWrapper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Reuses the singleton, so the context passed here matters only on first creation.
        arriveEventWrapper = ArriveEventWrapper.getInstance(getTaltelinContext());
        arriveEventWrapper.handleRemoteNotification(remoteMessage);
    }

    @Override
    public TaltelinContext getTaltelinContext() {
        // The application must implement TaltelinContextProvider or this cast throws.
        return ((TaltelinContextProvider) getApplication()).getTaltelinContext();
    }
}
