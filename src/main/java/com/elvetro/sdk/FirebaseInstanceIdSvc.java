/*
 * Runs when Firebase rotates the instance token. It reads the current token, logs it, and stores
 * it through PushTokenStore.
 */
package com.elvetro.sdk;

import com.elvetro.sdk.util.Logger;
import com.elvetro.sdk.util.PushTokenStore;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIdSvc extends FirebaseInstanceIdService {
    private static String TAG = "FirebaseInstanceIdSvc";

    @Override
    public void onTokenRefresh() {
        try {
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Logger.log(String.format("%s: Refreshed token: %s", TAG, refreshedToken));
            PushTokenStore.save(refreshedToken);
        } catch (Exception e) {
            Logger.log(String.format("%s: Exception occurred onTokenRefresh due to %s", TAG, e.toString()));
        }
    }

}
