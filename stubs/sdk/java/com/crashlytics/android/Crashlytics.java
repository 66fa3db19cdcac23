/*
 * Stand-in for the Fabric Crashlytics crash-reporting SDK, which no registry serves. Crash
 * reporting is not rebuilt here: what the app reports is written to the log and goes nowhere else.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public static void setString(String key, String value) {
        Log.v(TAG, key + "=" + value);
    }

    public static void setBool(String key, boolean value) {
        Log.v(TAG, key + "=" + value);
    }

    public static void setUserIdentifier(String identifier) {
        Log.v(TAG, "user=" + identifier);
    }
}
