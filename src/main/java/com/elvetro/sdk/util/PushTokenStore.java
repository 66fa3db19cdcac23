package com.elvetro.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the FCM push token the SDK registers with its server, in memory and in the session's
 * preferences (under the key the user session reads it back from).
 */
public final class PushTokenStore {

    static final String KEY_REGISTRATION_ID = "registration_id";

    private static String sToken;
    private static SharedPreferences sPreferences;
    private static Context sContext;

    private PushTokenStore() {
    }

    /**
     * Keeps the session's preferences; a token refreshed before any session had them is stored
     * there now, where the session reads it back.
     */
    public static void setPreferences(SharedPreferences preferences) {
        sPreferences = preferences;
        if (sToken != null && preferences != null) {
            preferences.edit().putString(KEY_REGISTRATION_ID, sToken).apply();
        }
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /** Keeps the context and loads a stored token when none is held yet. */
    public static void initialize(Context context) {
        setContext(context);
        if (sToken == null && sPreferences != null) {
            sToken = sPreferences.getString(KEY_REGISTRATION_ID, null);
        }
    }

    public static String getToken() {
        return sToken;
    }

    public static void setToken(String token) {
        sToken = token;
    }

    /** Holds the token and stores it in the preferences. */
    public static void saveToken(String token) {
        sToken = token;
        if (sPreferences != null) {
            sPreferences.edit().putString(KEY_REGISTRATION_ID, token).apply();
        }
    }

    /** A refreshed token: stored like {@link #saveToken}. */
    public static void save(String token) {
        saveToken(token);
    }
}
