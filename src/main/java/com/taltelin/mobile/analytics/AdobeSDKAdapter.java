package com.taltelin.mobile.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads what the Adobe Mobile SDK keeps about this installation in its own preferences: the
 * Audience Manager location hint and blob that the visitor id service last returned, and the
 * start of the current lifecycle session.
 */
public final class AdobeSDKAdapter {

    private static final String ADOBE_PREFERENCES = "APP_MEASUREMENT_CACHE";
    private static final String KEY_LOCATION_HINT = "ADBMOBILE_PERSISTED_MID_HINT";
    private static final String KEY_BLOB = "ADBMOBILE_PERSISTED_MID_BLOB";
    private static final String KEY_SESSION_START = "ADMS_SessionStart";

    private AdobeSDKAdapter() {
    }

    /**
     * @return the Audience Manager location hint, or null before the SDK received one
     */
    public static String getAdobeAudienceManagerLocationHint(Context context) {
        return preferences(context).getString(KEY_LOCATION_HINT, null);
    }

    /**
     * @return the Audience Manager blob, or null before the SDK received one
     */
    public static String getAdobeAudienceManagerBlob(Context context) {
        return preferences(context).getString(KEY_BLOB, null);
    }

    /**
     * @return the seconds since the current session started, or 0 when no session has started
     */
    public static long getTimeSinceLaunch(Context context) {
        long sessionStart = preferences(context).getLong(KEY_SESSION_START, 0L);
        if (sessionStart <= 0) {
            return 0;
        }
        return (System.currentTimeMillis() - sessionStart) / 1000;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(ADOBE_PREFERENCES, Context.MODE_PRIVATE);
    }
}
