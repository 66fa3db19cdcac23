/*
 * Stand-in for the InAuth (InMobile) fraud SDK, which no registry serves. Fraud checking is not
 * rebuilt here: each call completes at once, with nothing registered and nothing sent.
 */
package com.inmobile;

import android.app.Application;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MMEController {

    private static final MMEController INSTANCE = new MMEController();

    public static MMEController getInstance() {
        return INSTANCE;
    }

    public void initiate(Application application, String accountId, byte[] serverKeys, String applicationId,
                         String serverUrl, InMobileCallback<List<String>> callback) {
        callback.onComplete(Collections.<String>emptyList(), null);
    }

    public void sendLogs(String transactionId, String serverUrl, InMobileCallback<Map<String, Object>> callback) {
        callback.onComplete(Collections.<String, Object>emptyMap(), null);
    }

    public void requestDeltaSigfile(List<String> lists, String version, String serverUrl,
                                    InMobileCallback<Map<String, Object>> callback) {
        callback.onComplete(Collections.<String, Object>emptyMap(), null);
    }

    public void requestListUpdate(List<String> lists, String serverUrl,
                                  InMobileCallback<Map<String, Object>> callback) {
        callback.onComplete(Collections.<String, Object>emptyMap(), null);
    }
}
