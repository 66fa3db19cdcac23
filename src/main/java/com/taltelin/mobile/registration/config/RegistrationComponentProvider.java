/*
 * Holds one registration component for the whole process. It is built from the app component on
 * the first getComponent() call, and that same instance is returned afterward.
 */
package com.taltelin.mobile.registration.config;

import com.taltelin.mobile.dagger.LegacyAppComponent;

public enum RegistrationComponentProvider {

    INSTANCE;

    private RegistrationComponent component;

    public final RegistrationComponent getComponent() {
        if (component == null) {
            component = DaggerRegistrationComponent
                    .builder()
                    .appComponent(LegacyAppComponent.Companion.getComponent())
                    .build();
        }
        return component;
    }
}
