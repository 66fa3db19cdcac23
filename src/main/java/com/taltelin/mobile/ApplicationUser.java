package com.taltelin.mobile;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.user.TaltelinCredentials;
import com.taltelin.mobile.user.TaltelinUser;
import com.taltelin.mobile.util.log.Log;

/**
 * The app's user. Its credentials are kept in the app's preferences, each under the credential
 * prefix and its type, as the credentials' class and configuration, so a new ApplicationUser sees
 * what an earlier one stored and the user stays signed in when the app starts again.
 */
public class ApplicationUser implements TaltelinUser {

    private static final String LOG_TAG = "ApplicationUser";

    private static final String CREDENTIAL_PREFIX = "taltelinUserCredentials.";

    /** Between the credentials' class name and their configuration in a stored value. */
    private static final char SEPARATOR = '|';

    private static final String OAUTH_TYPE = "OAUTH_TYPE";

    private final TaltelinPreferencesManager preferences;

    public ApplicationUser(TaltelinContext taltelinContext) {
        this.preferences = taltelinContext.getPreferencesManager();
    }

    /**
     * The start of every preference key under which a user's credentials are stored.
     */
    public static String getCredentialPrefix() {
        return CREDENTIAL_PREFIX;
    }

    @Override
    public TaltelinCredentials getCredentials(String type) {
        String stored = preferences.getString(CREDENTIAL_PREFIX + type, "");
        int separator = stored.indexOf(SEPARATOR);
        if (separator < 0) {
            return null;
        }
        try {
            TaltelinCredentials credentials = (TaltelinCredentials) Class
                    .forName(stored.substring(0, separator)).getDeclaredConstructor().newInstance();
            credentials.setFromConfiguration(stored.substring(separator + 1));
            return credentials;
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(LOG_TAG, "Unreadable credentials of type " + type, e);
            return null;
        }
    }

    @Override
    public void putCredentials(String type, TaltelinCredentials credentials) {
        if (credentials == null) {
            preferences.remove(CREDENTIAL_PREFIX + type);
        } else {
            preferences.setString(CREDENTIAL_PREFIX + type,
                    credentials.getClass().getName() + SEPARATOR + credentials.getConfiguration());
        }
    }

    @Override
    public void removeOauthCredentials() {
        preferences.remove(CREDENTIAL_PREFIX + OAUTH_TYPE);
    }
}
