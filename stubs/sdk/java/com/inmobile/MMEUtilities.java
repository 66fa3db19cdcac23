/*
 * Stand-in for the InAuth (InMobile) fraud SDK, which no registry serves. Fraud checking is not
 * rebuilt here: each call completes at once, with nothing registered and nothing sent.
 */
package com.inmobile;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MMEUtilities {

    private MMEUtilities() {
    }

    /**
     * The server keys message from the app's assets, or an empty one when the app ships none.
     */
    public static byte[] readServerKeysMessage(Application application, String fileName) {
        try (InputStream in = application.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
