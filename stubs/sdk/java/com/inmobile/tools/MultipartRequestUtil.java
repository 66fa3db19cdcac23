/*
 * Stand-in for the InAuth (InMobile) fraud SDK, which no registry serves. Fraud checking is not
 * rebuilt here: each call completes at once, with nothing registered and nothing sent.
 */
package com.inmobile.tools;

import java.util.Map;

public final class MultipartRequestUtil {

    private MultipartRequestUtil() {
    }

    public interface ObjectCallback {
        void onComplete(Map<String, Object> result);
    }

    public static ObjectCallback sendObjectCallback(ObjectCallback callback) {
        return callback;
    }
}
