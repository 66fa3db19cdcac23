/*
 * Stand-in for the InAuth (InMobile) fraud SDK, which no registry serves. Fraud checking is not
 * rebuilt here: each call completes at once, with nothing registered and nothing sent.
 */
package com.inmobile;

import android.app.Application;

import com.inmobile.tools.MultipartRequestUtil;

import java.util.Collections;
import java.util.List;

public final class InMobile {

    private InMobile() {
    }

    public static void initiate(Application application, String accountId, byte[] serverKeys, String applicationId,
                                String messageUrl, MultipartRequestUtil.ObjectCallback callback) {
        callback.onComplete(Collections.<String, Object>emptyMap());
    }

    public static void requestListUpdate(List<String> lists, String messageUrl, MultipartRequestUtil.ObjectCallback callback) {
        callback.onComplete(Collections.<String, Object>emptyMap());
    }

    public static void sendLogs(String transactionId, String messageUrl, MultipartRequestUtil.ObjectCallback callback) {
        callback.onComplete(Collections.<String, Object>emptyMap());
    }
}
