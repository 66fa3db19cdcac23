/*
 * Holds a single AddressComponent, built when the enum first initializes, from the cart component
 * available then; getComponent() returns that same instance on every call.
 */
package com.taltelin.mobile.addressmanagement.config;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.config.CartComponentProvider;

public enum AddressComponentProvider {
    INSTANCE;

    private final AddressComponent component;

    AddressComponentProvider() {
        component = DaggerAddressComponent.builder()
                .cartComponent(CartComponentProvider.INSTANCE.getComponent())
                .build();
    }

    @NonNull
    public static AddressComponent getComponent() {
        return INSTANCE.component;
    }
}
