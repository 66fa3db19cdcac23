/*
 * Holds one WelcomeComponent for the process. It is built eagerly from the legacy app component
 * when the enum is first initialized, and getComponent only returns it.
 */
package com.taltelin.mobile.welcome.di;

import com.taltelin.mobile.dagger.LegacyAppComponent;

public enum WelcomeComponentProvider {
    INSTANCE;

    private final WelcomeComponent component = DaggerWelcomeComponent.builder()
            .legacyAppComponent(LegacyAppComponent.Companion.getComponent())
            .build();

    public final WelcomeComponent getComponent() {
        return component;
    }
}
