/*
 * Holds one lazily built SettingsComponent for the whole process, using an enum with a single
 * constant.
 */
package com.taltelin.mobile.settings.di;

import com.taltelin.mobile.dagger.LegacyAppComponent;

public enum SettingsDIProvider {
    INSTANCE;

    private SettingsComponent component;

    public SettingsComponent getComponent() {
        // Built on the first call from the parent component available then. Later calls return
        // that same component, even if the parent changes.
        if (component == null) {
            component = DaggerSettingsComponent
                    .builder()
                    .appComponent(LegacyAppComponent.Companion.getComponent())
                    .build();
        }
        return component;
    }
}
