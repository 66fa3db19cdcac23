/*
 * Lazily builds one BootstrapComponent on the first request and returns that same instance
 * afterwards, feeding it the component held by NetworkComponentProvider.
 */
package com.taltelin.mobile.bootstrap.config;

import android.support.annotation.NonNull;

import com.taltelin.mobile.http.NetworkComponentProvider;

/**
 * Accessor for the {@link BootstrapComponent} API.
 */
public enum BootstrapComponentProvider {
    INSTANCE;

    private BootstrapComponent component;

    @NonNull
    public final BootstrapComponent getComponent() {
        if (component == null) {
            // NetworkComponentProvider must already supply a non-null component here, or the
            // builder throws.
            component = DaggerBootstrapComponent.builder()
                    .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                    .bootstrapModule(new BootstrapModule())
                    .build();
        }
        return component;
    }
}
