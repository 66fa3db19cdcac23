/*
 * Dagger wiring for the settings screen: it supplies the injector for CuckooSettingsActivity and
 * chooses which CuckooConfig implementation is provided.
 */
package com.taltelin.mobile.cuckoo.settings

import com.taltelin.cuckoo.CuckooConfig
import com.taltelin.mobile.cuckoo.flagship.FlagshipCuckooConfig
import com.taltelin.mobile.cuckoo.flagship.ForceEnabledCuckooConfig
import com.taltelin.mobile.ui.dagger.ActivityScope

import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * Dagger module for Cuckoo settings.
 */
@Module
public interface CuckooSettingsModule {
    @ActivityScope
    @ContributesAndroidInjector
    public fun contributeCuckooConfigActivityInjector(): CuckooSettingsActivity

    public companion object {
        @Provides
        public fun bindCuckooConfig(
            actualConfig: FlagshipCuckooConfig,
            forcedConfig: ForceEnabledCuckooConfig
        ): CuckooConfig = if (CuckooConfig.forceMocks) {
            forcedConfig
        } else {
            actualConfig
        }
    }
}
