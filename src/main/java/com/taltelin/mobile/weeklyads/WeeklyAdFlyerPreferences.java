/*
 * Static helpers that keep the items of weekly ad flyers in the preferences, one entry per flyer id
 * and access token (the key WeeklyAdFlyerSharedPreferencesRepository reads), with the time each was
 * saved and the set of saved flyers that PurgeOldWeeklyAdsThread walks to delete them.
 */
package com.taltelin.mobile.weeklyads;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.util.log.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class WeeklyAdFlyerPreferences {

    private static final String LOG_TAG = "WeeklyAdFlyerPreferences";
    private static final String KEY_FLYER_JSON = "WeeklyAdFlyerSharedPreferencesRepository.key.json.%d.%s";
    private static final String KEY_FLYER_UPDATE_TIME = "WeeklyAdFlyerSharedPreferencesRepository.key.time.%d.%s";
    private static final String KEY_ALL_FLYER_IDS = "WeeklyAdFlyerSharedPreferencesRepository.ALL_FLYER_IDS_KEY";

    public static void saveFlyer(TaltelinContext context, int flyerId, String accessToken, JSONArray jsonItems) {
        TaltelinPreferencesManager preferences = context.getPreferencesManager();
        preferences.setString(key(KEY_FLYER_JSON, flyerId, accessToken), jsonItems.toString());
        preferences.setLong(key(KEY_FLYER_UPDATE_TIME, flyerId, accessToken), System.currentTimeMillis());
        Set<String> flyers = new HashSet<>(preferences.getStringSet(KEY_ALL_FLYER_IDS, new HashSet<String>()));
        flyers.add(flyerKey(flyerId, accessToken));
        preferences.setStringSet(KEY_ALL_FLYER_IDS, flyers);
    }

    /**
     * @return when the flyer's items were saved, or 0 when they were not.
     */
    public static long getLastUpdateTime(TaltelinContext context, int flyerId, String accessToken) {
        return context.getPreferencesManager().getLong(key(KEY_FLYER_UPDATE_TIME, flyerId, accessToken), 0);
    }

    public static void deleteFlyer(TaltelinContext context, int flyerId, String accessToken) {
        TaltelinPreferencesManager preferences = context.getPreferencesManager();
        preferences.remove(key(KEY_FLYER_JSON, flyerId, accessToken));
        preferences.remove(key(KEY_FLYER_UPDATE_TIME, flyerId, accessToken));
        Set<String> flyers = new HashSet<>(preferences.getStringSet(KEY_ALL_FLYER_IDS, new HashSet<String>()));
        flyers.remove(flyerKey(flyerId, accessToken));
        preferences.setStringSet(KEY_ALL_FLYER_IDS, flyers);
    }

    private static String key(String format, int flyerId, String accessToken) {
        return String.format(Locale.US, format, flyerId, accessToken);
    }

    /**
     * The entry of the saved flyers' set: a JSON object with the flyerId and accessToken.
     */
    private static String flyerKey(int flyerId, String accessToken) {
        try {
            return new JSONObject().put("flyerId", flyerId).put("accessToken", accessToken).toString();
        } catch (JSONException e) {
            Log.w(LOG_TAG, "Could not write the key of flyer " + flyerId, e);
            return String.valueOf(flyerId);
        }
    }
}
