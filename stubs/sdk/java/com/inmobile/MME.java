/*
 * Stand-in for the InAuth (InMobile) fraud SDK, which no registry serves. Fraud checking is not
 * rebuilt here: each call completes at once, with nothing registered and nothing sent.
 */
package com.inmobile;

import android.app.Application;

public final class MME {

    private static final MME INSTANCE = new MME();

    public static MME getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String accountId, byte[] serverKeys, String applicationId,
                     InMobileStringCallback callback) {
        callback.onComplete("", null);
    }

    public void unRegister(InMobileByteArrayCallback callback) {
        callback.onComplete(new byte[0], null);
    }

    public void generateRegistrationPayload(InMobileByteArrayCallback callback) {
        callback.onComplete(new byte[0], null);
    }
}
