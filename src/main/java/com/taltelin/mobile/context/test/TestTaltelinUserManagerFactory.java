package com.taltelin.mobile.context.test;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.TaltelinUser;
import com.taltelin.mobile.user.impl.DefaultUserManagerComponent;

/**
 * Factory for creating test instances of the key classes for dealing with Taltelin Users.
 */
public class TestTaltelinUserManagerFactory {
    /**
     * Creates a test TaltelinUserManager with a user pre-defined as provided.
     */
    public static void createTestTaltelinUserManager(TaltelinContext taltelinContext, TaltelinUser user) {
        // Order matters: the component must be registered before it can be fetched, and it must be
        // created before updateUser runs.
        taltelinContext.getComponentManager().registerComponent(DefaultUserManagerComponent.class);
        taltelinContext.getComponent(DefaultUserManagerComponent.class).onCreate(taltelinContext);
        // The user given here becomes the current user of the registered manager.
        taltelinContext.getComponent(DefaultUserManagerComponent.class).updateUser(user);
    }


}
