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

    /**
     * Points the Adobe SDK's tracking at another server (a debug collection server): the SDK keeps
     * its tracking server in its configuration object, read each time a hit is sent.
     */
    public static void setServerIp(Context context, String address) {
        setMobileConfigField("_trackingServer", address);
    }

    /**
     * Turns SSL on or off for the hits the Adobe SDK sends to its tracking server.
     */
    public static void setServerSSL(Context context, boolean useSSL) {
        setMobileConfigField("_ssl", useSSL);
    }

    private static void setMobileConfigField(String name, Object value) {
        try {
            java.lang.reflect.Method getInstance = Class.forName("com.adobe.mobile.MobileConfig")
                    .getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object config = getInstance.invoke(null);
            java.lang.reflect.Field field = config.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(config, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Adobe SDK configuration not reachable", e);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(ADOBE_PREFERENCES, Context.MODE_PRIVATE);
    }
}
