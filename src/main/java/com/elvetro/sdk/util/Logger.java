package com.elvetro.sdk.util;

import android.util.Log;

/**
 * The arrival SDK's log: every message goes to the Android log under one tag while logging is
 * enabled; the web view's JavaScript bridge turns it off and on again.
 */
public final class Logger {

    private static final String TAG = "ElvetroSDK";

    private static volatile boolean sEnabled = true;

    private Logger() {
    }

    /** Starts a session's logging in its enabled state. */
    public static void init() {
        sEnabled = true;
    }

    public static void enable() {
        sEnabled = true;
    }

    public static void disable() {
        sEnabled = false;
    }

    public static void log(String message) {
        if (sEnabled && message != null) {
            Log.d(TAG, message);
        }
    }
}
