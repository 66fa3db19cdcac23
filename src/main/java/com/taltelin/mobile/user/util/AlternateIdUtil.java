package com.taltelin.mobile.user.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customer.profile.model.AlternateIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the shopper's AlternateIds as one JSON string under a single preference key.
 */
public class AlternateIdUtil {

    public static final String PREFERENCE_ALTERNATEIDS = "alternateIDs";

    /**
     * Save the alternateIds to shared preferences
     * @param alternateIds         the list of AlternateIds to set 
     */
    public static void setAlternateIds(TaltelinContext taltelinContext,
                                       List<AlternateIds> alternateIds) {

        // A null list is written as the JSON literal null, which reads back as null.
        Gson gson = new Gson();
        String alternateIDsJson = gson.toJson(alternateIds);
        taltelinContext.getPreferencesManager()
                     .setString(PREFERENCE_ALTERNATEIDS, alternateIDsJson);
    }

    /**
     * Clear the alternateIds
     */
    public static void clearAlternateIds(TaltelinContext taltelinContext) {
        // Writing null leaves getAlternateIds with nothing to parse, so it returns null.
        taltelinContext.getPreferencesManager()
                     .setString(PREFERENCE_ALTERNATEIDS, null);
    }

    /**
     * Get an ArrayList of AlternateIds from Shared Preferences
     * 
     * @return an ArrayList of AlternateIds
     */
    public static ArrayList<AlternateIds> getAlternateIds(TaltelinContext taltelinContext) {
        String store = taltelinContext.getPreferencesManager()
                                    .getString(PREFERENCE_ALTERNATEIDS);

        // Both a missing and an empty stored value give null, never an empty list.
        if (store != null && store.length() > 0) {
            Gson gson = new Gson();
            TypeToken<ArrayList<AlternateIds>> token =
                new TypeToken<ArrayList<AlternateIds>>() { };
            ArrayList<AlternateIds> returnedValue = gson.fromJson(store, token.getType());
            // Copies into a new ArrayList; a stored "null" literal reads back as null.
            if (returnedValue == null) {
                return null;
            }
            return new ArrayList<AlternateIds>(returnedValue);
        }

        return null;
    }
}
