/*
 * Hands out one PurchaseHistoryComponent: the first getComponent call builds it on top of the cart
 * component, and every later call returns that same instance from the static INSTANCE.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import android.support.annotation.NonNull;

import com.taltelin.mobile.cart.config.CartComponentProvider;

/**
 * Purchase History Component Provider
 * holding a single lazily created PurchaseHistoryComponent.
 */
public class PurchaseHistoryComponentProvider {

    private final PurchaseHistoryComponent component;

    private static PurchaseHistoryComponentProvider INSTANCE = null;

    @NonNull
    public static PurchaseHistoryComponent getComponent() {
        // The provider is created on first use rather than at class load, so the cart component is
        // fetched only at that moment.
        if (INSTANCE == null) {
            INSTANCE = new PurchaseHistoryComponentProvider();
        }
        return INSTANCE.component;
    }

    private PurchaseHistoryComponentProvider() {

        component = DaggerPurchaseHistoryComponent.builder()
                .cartComponent(CartComponentProvider.INSTANCE.getComponent())
                .build();
    }
}
