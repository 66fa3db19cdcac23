/*
 * Uses the single enum constant to hold one component, building it from the app component on the
 * first getComponent call and returning that same instance on later calls.
 */
package com.taltelin.mobile.fingerprint.di;

import android.support.annotation.NonNull;

import com.taltelin.mobile.dagger.LegacyAppComponent;

@SuppressWarnings("PMD.BeanMembersShouldSerialize")
public enum FingerprintComponentProvider {
    INSTANCE;
    private FingerprintComponent component;

    @NonNull
    public FingerprintComponent getComponent() {

        if (component == null) {
            component = DaggerFingerprintComponent.builder()
                    .appComponent(LegacyAppComponent.Companion.getComponent())
                    .build();
        }

        return component;
    }
}
