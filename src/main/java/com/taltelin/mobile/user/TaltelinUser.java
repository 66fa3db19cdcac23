package com.taltelin.mobile.user;

/**
 * A user of the app and the credentials it holds, each under its type ("BASIC_AUTH_TYPE" for the
 * user name and password, "OAUTH_TYPE" for the OAuth tokens).
 */
public interface TaltelinUser {

    /**
     * The credentials of the given type, or null when the user holds none.
     */
    TaltelinCredentials getCredentials(String type);

    /**
     * Stores the credentials under the given type, replacing any held before.
     */
    void putCredentials(String type, TaltelinCredentials credentials);

    /**
     * Drops the OAuth tokens, keeping the other credentials.
     */
    void removeOauthCredentials();
}
