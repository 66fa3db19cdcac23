package com.taltelin.mobile.util.log;

import com.taltelin.mobile.BuildConfig;

/**
 * The application's logger. Verbose, debug and info lines are written only while logging is
 * enabled (debug builds); warnings and errors are always written to Android's log.
 */
public final class Log {

    private Log() {
    }

    /**
     * Whether the detail logging of this build is enabled.
     *
     * @return {@code true} for debug builds.
     */
    public static boolean isLoggingEnabled() {
        return BuildConfig.DEBUG;
    }

    public static void v(String tag, String msg) {
        if (isLoggingEnabled()) {
            android.util.Log.v(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            android.util.Log.v(tag, String.valueOf(msg), throwable);
        }
    }

    public static void d(String tag, String msg) {
        if (isLoggingEnabled()) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            android.util.Log.d(tag, String.valueOf(msg), throwable);
        }
    }

    public static void i(String tag, String msg) {
        if (isLoggingEnabled()) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg, Throwable throwable) {
        if (isLoggingEnabled()) {
            android.util.Log.i(tag, String.valueOf(msg), throwable);
        }
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable throwable) {
        android.util.Log.w(tag, String.valueOf(msg), throwable);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(msg), throwable);
    }
}
