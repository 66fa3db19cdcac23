/*
 * Declares the settings dependency graph under SettingsScope. The graph combines SettingsModule's
 * bindings with what LegacyAppComponent exposes, and its inject methods fill the two settings
 * fragments.
 */
package com.taltelin.mobile.settings.di;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.settings.SettingsFragment;
import com.taltelin.mobile.settings.supportlog.SupportLogFragment;

import dagger.Component;

@Component(
        modules = SettingsModule.class,
        dependencies = {
                LegacyAppComponent.class
        }
)
@SettingsScope
public interface SettingsComponent {


    @Component.Builder
    interface Builder {
        /**
         * Must be called with a non-null parent before build, or build throws.
         */
        Builder appComponent(LegacyAppComponent appComponent);
        SettingsComponent build();
    }

    void inject(SettingsFragment settingsFragment);
    void inject(SupportLogFragment supportLogFragment);
}
