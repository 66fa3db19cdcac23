package com.taltelin.mobile.http;

import com.taltelin.mobile.dagger.LegacyAppComponent;

/**
 * Provides lazy initialisation of the network component so that subsequent use after initial call, will
 * retrieve the same instance.
 *
 */
public enum NetworkComponentProvider {
    /**
     * Enum singleton: the JVM creates INSTANCE once, so every caller reaches the same component
     * field.
     */
    INSTANCE;

    private NetworkComponent component;

    public final NetworkComponent getComponent() {
        // Lazy and unsynchronised, so two threads racing on the first call could each build a
        // component.
        if (component == null) {

            // Requires LegacyAppComponent to be available already, because the network graph
            // depends on the app component.
            component = DaggerNetworkComponent
                    .builder()
                    .appComponent(LegacyAppComponent.Companion
                            .getComponent())
                    .build();

        }
        return component;
    }

}
