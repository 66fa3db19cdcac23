/*
 * Holds the process-wide OnboardingComponent and builds it lazily from the shared NetworkComponent
 * the first time it is requested.
 */
package com.taltelin.mobile.onboarding.dagger;

import com.taltelin.mobile.http.NetworkComponentProvider;

public class OnboardingDIProvider {

    private static OnboardingDIProvider ourInstance = new OnboardingDIProvider();

    public static OnboardingDIProvider getInstance() {
        return ourInstance;
    }

    protected OnboardingComponent dagger;

    private OnboardingDIProvider() {
    }

    public OnboardingComponent getDagger() {
        // Built once and then reused, so every caller shares the same scoped bindings.
        if (dagger == null) {
            dagger = DaggerOnboardingComponent.builder()
                    .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                    .build();
        }
        return dagger;
    }
}
