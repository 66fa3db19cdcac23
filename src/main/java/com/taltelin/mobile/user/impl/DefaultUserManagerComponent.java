package com.taltelin.mobile.user.impl;

import com.taltelin.mobile.ApplicationUser;
import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinCredentials;
import com.taltelin.mobile.user.TaltelinUser;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.util.preferences.PreferencesManager;

import java.util.List;

import javax.inject.Inject;

/**
 * The app's user manager. When it is created it takes up the user whose credentials an earlier
 * run stored (see {@link ApplicationUser}); signing out ({@code updateUser(null)}) drops them.
 */
public class DefaultUserManagerComponent implements TaltelinUserManagerComponent {

    private static final String BASIC_AUTH_TYPE = "BASIC_AUTH_TYPE";

    private static final String OAUTH_TYPE = "OAUTH_TYPE";

    private TaltelinContext taltelinContext;

    private TaltelinUser user;

    @Inject
    public DefaultUserManagerComponent() {
    }

    @Override
    public synchronized void onCreate(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
        if (user == null) {
            ApplicationUser storedUser = new ApplicationUser(taltelinContext);
            if (holdsCredentials(storedUser)) {
                user = storedUser;
            }
        }
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return null;
    }

    @Override
    public synchronized boolean isAuthenticated() {
        return user != null && holdsCredentials(user);
    }

    @Override
    public synchronized TaltelinUser getUser() {
        return user;
    }

    @Override
    public synchronized void updateUser(TaltelinUser user) {
        this.user = user;
        if (user == null) {
            clearStoredCredentials();
        }
    }

    @Override
    public synchronized TaltelinCredentials getCredentials(String type) {
        return user == null ? null : user.getCredentials(type);
    }

    @Override
    public synchronized void putCredentials(String type, TaltelinCredentials credentials) {
        if (user == null) {
            user = new ApplicationUser(taltelinContext);
        }
        user.putCredentials(type, credentials);
    }

    private static boolean holdsCredentials(TaltelinUser user) {
        return user.getCredentials(BASIC_AUTH_TYPE) != null || user.getCredentials(OAUTH_TYPE) != null;
    }

    private void clearStoredCredentials() {
        for (String key : PreferencesManager.getKeysContain(taltelinContext,
                ApplicationUser.getCredentialPrefix())) {
            taltelinContext.getPreferencesManager().remove(key);
        }
    }
}
