package com.taltelin.mobile.util.preferences;

import android.content.Context;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over the app's preferences ({@link TaltelinPreferencesManager}): the keys that contain a
 * given text, and the strings meant for encryption. {@link EncryptionManager} holds no cipher, so
 * those strings are kept as given, in the app's private preferences file; a missing one reads as
 * an empty string.
 */
public final class PreferencesManager {

    private PreferencesManager() {
    }

    /**
     * The keys of the app's preferences that contain the given text.
     */
    public static List<String> getKeysContain(TaltelinContext taltelinContext, String part) {
        List<String> keys = new ArrayList<>();
        for (String key : taltelinContext.getApplicationContext()
                .getSharedPreferences(TaltelinPreferencesManager.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getAll().keySet()) {
            if (key.contains(part)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public static String getEncryptedString(TaltelinContext taltelinContext, String key) {
        return taltelinContext.getPreferencesManager().getString(key, "");
    }

    public static void setEncryptedString(TaltelinContext taltelinContext, String key, String value) {
        taltelinContext.getPreferencesManager().setString(key, value);
    }
}
