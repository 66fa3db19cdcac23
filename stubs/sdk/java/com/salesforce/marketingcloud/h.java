/*
 * Stand-in for the Marketing Cloud SDK's internal logger (no registry serves the SDK), under the
 * short name the SDK's Attribute calls: a tag from a class, errors to Android's log.
 */
package com.salesforce.marketingcloud;

import android.util.Log;

public final class h {

    private h() {
    }

    public static String a(Class<?> type) {
        return type.getSimpleName();
    }

    public static void e(String tag, Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }
}
