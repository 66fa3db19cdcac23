package com.taltelin.mobile.instore.utils;

import android.content.Context;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.util.time.DateTimeUtil;

/**
 * The in-store session's flags, kept in the app's preferences: whether the user is in store,
 * whether scan-bag-go is active, whether the store map failed to load, the order of the in-store
 * navigation items, and the session's validity. A session stays valid while the last user
 * interaction lies within the "In Store Mode Re-Enter Minutes" feature toggle.
 */
public class InStorePreferences {

    static final String KEY_IN_STORE = "inStore.isInStore";
    static final String KEY_SBG_ACTIVE = "inStore.isSbgActive";
    static final String KEY_MAP_ERROR = "inStore.hasMapError";
    static final String KEY_NAV_ITEM_INDICES = "inStore.randomNavItemIndices";
    static final String KEY_SESSION_VALID = "inStore.sessionValid";
    static final String KEY_LAST_INTERACTION = "inStore.lastUserInteraction";
    static final String KEY_USER_EXITED = "inStore.userManuallyExited";
    static final String KEY_USER_EXITED_MAP = "inStore.userExitedMap";

    /** Used when the re-enter minutes toggle holds no number. */
    static final int DEFAULT_REENTER_MINUTES = 30;

    private final TaltelinContext taltelinContext;

    public InStorePreferences(Context context, TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    private TaltelinPreferencesManager preferences() {
        return taltelinContext.getPreferencesManager();
    }

    public boolean isInStore() {
        return preferences().getBoolean(KEY_IN_STORE, false);
    }

    /**
     * Entering in-store mode starts a valid session from now.
     */
    public void setInStore(boolean inStore) {
        preferences().setBoolean(KEY_IN_STORE, inStore);
        if (inStore) {
            setInStoreSessionValid(true);
            postUserInteraction();
        }
    }

    public boolean isSbgActive() {
        return preferences().getBoolean(KEY_SBG_ACTIVE, false);
    }

    public void setSbgActive(boolean sbgActive) {
        preferences().setBoolean(KEY_SBG_ACTIVE, sbgActive);
    }

    public boolean getHasMapError() {
        return preferences().getBoolean(KEY_MAP_ERROR, false);
    }

    public void setHasMapError(boolean hasMapError) {
        preferences().setBoolean(KEY_MAP_ERROR, hasMapError);
    }

    /**
     * The saved order of the in-store navigation items, or null when none was saved.
     */
    public int[] getInStoreRandomNavItemIndices() {
        String saved = preferences().getString(KEY_NAV_ITEM_INDICES, "");
        if (saved.isEmpty()) {
            return null;
        }
        String[] parts = saved.split(",");
        int[] indices = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            indices[i] = Integer.parseInt(parts[i]);
        }
        return indices;
    }

    public void setInStoreRandomNavItemIndices(int[] indices) {
        if (indices == null) {
            preferences().remove(KEY_NAV_ITEM_INDICES);
            return;
        }
        StringBuilder saved = new StringBuilder();
        for (int i = 0; i < indices.length; i++) {
            if (i > 0) {
                saved.append(',');
            }
            saved.append(indices[i]);
        }
        preferences().setString(KEY_NAV_ITEM_INDICES, saved.toString());
    }

    /** Whether the user left in-store mode by hand; kept when the session is cleared. */
    public boolean hasUserManuallyExited() {
        return preferences().getBoolean(KEY_USER_EXITED, false);
    }

    public void setUserManuallyExited(boolean exited) {
        preferences().setBoolean(KEY_USER_EXITED, exited);
    }

    /** Whether the user closed the in-store map during the session. */
    public boolean hasUserExitedMap() {
        return preferences().getBoolean(KEY_USER_EXITED_MAP, false);
    }

    /** Records now as the time of the user's last interaction with the in-store session. */
    public void postUserInteraction() {
        preferences().setLong(KEY_LAST_INTERACTION, DateTimeUtil.getCurrentTimeInMillis());
    }

    /**
     * The session is valid while it was not ended and the last interaction lies within the
     * re-enter minutes.
     */
    public boolean isInStoreSessionValid() {
        if (!getInStoreSessionValid()) {
            return false;
        }
        long lastInteraction = preferences().getLong(KEY_LAST_INTERACTION, 0L);
        long elapsed = DateTimeUtil.getCurrentTimeInMillis() - lastInteraction;
        return elapsed <= getReEnterMinutes() * 60_000L;
    }

    /** The stored validity, as last set. */
    public boolean getInStoreSessionValid() {
        return preferences().getBoolean(KEY_SESSION_VALID, false);
    }

    public void setInStoreSessionValid(boolean valid) {
        preferences().setBoolean(KEY_SESSION_VALID, valid);
    }

    /** Ends the in-store session: in-store, scan-bag-go and map error flags and the nav order go. */
    public void clearInStoreSessionPrefs() {
        TaltelinPreferencesManager preferences = preferences();
        preferences.remove(KEY_IN_STORE);
        preferences.remove(KEY_SBG_ACTIVE);
        preferences.remove(KEY_MAP_ERROR);
        preferences.remove(KEY_NAV_ITEM_INDICES);
        preferences.remove(KEY_SESSION_VALID);
        preferences.remove(KEY_LAST_INTERACTION);
        preferences.remove(KEY_USER_EXITED_MAP);
    }

    private int getReEnterMinutes() {
        ConfigurationComponent configuration = taltelinContext.getComponent(ConfigurationComponent.class);
        String value = configuration == null ? null
            : configuration.getFeatureToggleValue(FeatureSet.FeatureToggle.FEATURE_TOGGLE_IN_STORE_REENTER_MINUTES);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException ignored) {
                // not a number: the default applies
            }
        }
        return DEFAULT_REENTER_MINUTES;
    }
}
