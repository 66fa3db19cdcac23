package com.taltelin.mobile.loading.di;

import com.taltelin.mobile.dagger.LegacyAppComponent;
import com.taltelin.mobile.loading.LoadingActivity;

import dagger.Component;

/**
 * Dagger Component that provides access to the dependencies shared amongst the loading screen.
 */
@LoadingScope
@Component(dependencies = LegacyAppComponent.class)
public interface LoadingComponent {

    /**
     * Injects the members for {@link LoadingActivity}.
     *
     * @param activity the loading activity to inject members into
     */
    void inject(LoadingActivity activity);
}
