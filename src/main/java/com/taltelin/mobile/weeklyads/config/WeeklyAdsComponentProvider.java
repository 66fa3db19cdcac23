/*
 * Holds a single WeeklyAdsComponent in an enum constant, built once when the enum is first
 * initialized, so the legacy app component must already be obtainable by then.
 */
package com.taltelin.mobile.weeklyads.config;

import android.support.annotation.NonNull;

import com.taltelin.mobile.dagger.LegacyAppComponent;

/**
 * The dependency injection component provider for the Weekly Ads module
 */
public enum WeeklyAdsComponentProvider {
    INSTANCE;

    private final WeeklyAdsComponent component =
            DaggerWeeklyAdsComponent.builder()
                    .appComponent(LegacyAppComponent.Companion.getComponent())
                    .build();

    @NonNull
    public static WeeklyAdsComponent getComponent() {
        return INSTANCE.component;
    }
}
