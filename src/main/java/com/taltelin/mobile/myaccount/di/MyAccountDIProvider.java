/*
 * Keeps one lazily built MyAccountComponent for the process. The first getComponent call builds it
 * from the shared NetworkComponent, and every later call returns that same instance.
 */
package com.taltelin.mobile.myaccount.di;

import com.taltelin.mobile.http.NetworkComponentProvider;

/**
 * provides the component for dependency injection
 *
 */

public enum MyAccountDIProvider {
    INSTANCE;

    /**
     * Component used for dependency injection
     */
    private MyAccountComponent component;

    public final MyAccountComponent getComponent() {
        if (component == null) {

            component = DaggerMyAccountComponent.builder()
                    .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                    .build();
        }

        return component;
    }
}
