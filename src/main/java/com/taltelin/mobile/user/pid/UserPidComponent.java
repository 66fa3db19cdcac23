package com.taltelin.mobile.user.pid;

import com.taltelin.mobile.context.TaltelinComponent;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * The personalization id (PID) of this installation, sent with sign-in and profile requests. It is
 * made on first use and kept; once a signed-in profile is linked to it, it is marked linked, and
 * resetting it (at sign-out) makes a new, unlinked one.
 */
public class UserPidComponent implements TaltelinComponent {

    private static final String PREFERENCE_USER_PID = "userPid";

    private static final String PREFERENCE_USER_PID_LINKED = "userPidLinked";

    private TaltelinContext taltelinContext;

    @Inject
    public UserPidComponent() {
    }

    @Override
    public void onCreate(TaltelinContext taltelinContext) {
        this.taltelinContext = taltelinContext;
    }

    @Override
    public void onLoad(TaltelinContext taltelinContext) {
    }

    @Override
    public List<? extends Class<? extends TaltelinComponent>> getComponentDependencies() {
        return null;
    }

    /**
     * The PID, made now if there is none yet.
     */
    public synchronized String getPid() {
        String pid = taltelinContext.getPreferencesManager().getString(PREFERENCE_USER_PID);
        if (pid.isEmpty()) {
            pid = UUID.randomUUID().toString();
            taltelinContext.getPreferencesManager().setString(PREFERENCE_USER_PID, pid);
        }
        return pid;
    }

    /**
     * Whether a signed-in profile is linked to the PID.
     */
    public boolean isPidLinked() {
        return taltelinContext.getPreferencesManager().getBoolean(PREFERENCE_USER_PID_LINKED);
    }

    /**
     * Marks the PID as linked to the signed-in profile.
     */
    public void setIsPidLinked() {
        taltelinContext.getPreferencesManager().setBoolean(PREFERENCE_USER_PID_LINKED, true);
    }

    /**
     * Replaces the PID with a new one that no profile is linked to.
     */
    public synchronized void resetUserPid() {
        taltelinContext.getPreferencesManager().remove(PREFERENCE_USER_PID_LINKED);
        taltelinContext.getPreferencesManager().setString(PREFERENCE_USER_PID, UUID.randomUUID().toString());
    }
}
