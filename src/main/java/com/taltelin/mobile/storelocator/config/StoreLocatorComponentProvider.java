package com.taltelin.mobile.storelocator.config;

import android.support.annotation.NonNull;

import com.taltelin.mobile.http.NetworkComponentProvider;

/**
 * This provides Dagger access to the dependencies defined by the
 * {@link StoreLocatorComponent}. It is to be invoked from within an
 * activity or fragment.
 *
 */
public enum StoreLocatorComponentProvider {

    INSTANCE;

    /**
     * Builds the component lazily on first call, and later calls return the same instance. There
     * is no synchronization, so concurrent first calls could each build a component.
     */
    @NonNull
    public final StoreLocatorComponent getComponent() {
        if (component == null) {
           component =
                   DaggerStoreLocatorComponent.builder()
                           .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                           .storeLocatorModule(new StoreLocatorModule())
                           .build();
        }
        return component;
    }

    /**
     * Holds one component for the process, so the scoped presenters live as long as the process.
     */
    private StoreLocatorComponent component;

}
