/*
 * Stand-in for the Fabric Crashlytics crash-reporting SDK, which no registry serves. Crash
 * reporting is not rebuilt here: what the app reports is written to the log and goes nowhere else.
 */
package io.fabric.sdk.android.services.common;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
