package com.taltelin.mobile.loading.di;

import com.taltelin.mobile.dagger.LegacyAppComponent;

/**
 * Manages the singleton for the {@link LoadingComponent}.
 */
public enum LoadingComponentProvider {
    INSTANCE;

    private final LoadingComponent component;

    {
        // Built once, when the enum constant is first initialized, so the app component must
        // already be available by the first call to getComponent().
        component = DaggerLoadingComponent.builder()
                .legacyAppComponent(LegacyAppComponent.Companion.getComponent())
                .build();
    }

    /**
     * Gets the {@link LoadingComponent} singleton.
     *
     * @return the singleton
     */
    @SuppressWarnings("checkstyle:DesignForExtension")
    public static LoadingComponent getComponent() {
        // Every caller gets the same component instance for the life of the process.
        return INSTANCE.component;
    }
}
