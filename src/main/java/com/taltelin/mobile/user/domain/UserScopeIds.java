package com.taltelin.mobile.user.domain;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import java.util.UUID;

import javax.inject.Inject;

/**
 * The ids that scope the requests of a sign-in and of a run of the app. The login id is made at
 * the first request of a signed-in user and kept until sign-out clears it; a signed-out user has
 * none. The session id is made once per run of the app.
 */
public class UserScopeIds {

    private static final String PREFERENCE_USER_LOGIN_GUID = "userLoginGuid";

    private static final String USER_SESSION_GUID = UUID.randomUUID().toString();

    private final TaltelinContext taltelinContext;

    @Inject
    public UserScopeIds(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    /**
     * The id of the current sign-in, or an empty string when nobody is signed in.
     */
    public synchronized String getUserLoginGuid() {
        if (!taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated()) {
            return "";
        }
        String guid = taltelinContext.getPreferencesManager().getString(PREFERENCE_USER_LOGIN_GUID);
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString();
            taltelinContext.getPreferencesManager().setString(PREFERENCE_USER_LOGIN_GUID, guid);
        }
        return guid;
    }

    /**
     * The id of this run of the app.
     */
    public String getUserSessionGuid() {
        return USER_SESSION_GUID;
    }

    /**
     * Forgets the id of the sign-in, so the next one gets a new id.
     */
    public void clearUserLoginGuid() {
        taltelinContext.getPreferencesManager().remove(PREFERENCE_USER_LOGIN_GUID);
    }
}
