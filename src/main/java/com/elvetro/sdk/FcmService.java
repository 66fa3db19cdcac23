/*
 * Receives Firebase push messages and hands each one that has a data payload to the user session
 * and to the monitoring session, whichever exist. Both sessions may therefore process the same
 * message.
 */
package com.elvetro.sdk;

import com.elvetro.sdk.util.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmService extends FirebaseMessagingService {

    private static final String TAG = "FcmService";

    @Override
    public void onMessageReceived(RemoteMessage fcm) {

        // Messages without a data payload are only logged and reach neither session.
        if (fcm != null && fcm.getData() != null) {


            if (CSUserSession.getImpl() != null) {
                CSUserSession.getImpl().handlePushNotification(fcm);
            }

            if (CSMonitoringSession.getImpl() != null) {
                CSMonitoringSession.getImpl().handlePushNotification(fcm);
            }

        } else {
            Logger.log(String.format("%s: either fcm is null or data in fcm is null", TAG));
        }
    }
}
