package com.taltelin.mobile.user;

import com.taltelin.mobile.context.TaltelinComponent;

/**
 * Keeps the signed-in user of the app. A user is authenticated while it holds credentials; setting
 * no user ({@code updateUser(null)}) signs out.
 */
public interface TaltelinUserManagerComponent extends TaltelinComponent {

    /**
     * Whether a user is signed in: there is a user and it holds basic or OAuth credentials.
     */
    boolean isAuthenticated();

    /**
     * The current user, or null when nobody is signed in.
     */
    TaltelinUser getUser();

    /**
     * Makes the given user the current one; null signs out and drops the stored credentials.
     */
    void updateUser(TaltelinUser user);

    /**
     * The current user's credentials of the given type, or null.
     */
    TaltelinCredentials getCredentials(String type);

    /**
     * Stores credentials of the given type for the current user, starting one if there is none.
     */
    void putCredentials(String type, TaltelinCredentials credentials);
}
