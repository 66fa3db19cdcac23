/*
 * Holds one lazily built CouponProviderComponent: the first getComponent call builds it with the
 * NetworkComponentProvider's component, and later calls return that same stored instance.
 */
package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.http.NetworkComponentProvider;

/**
 * Provider that stores handle to the CouponProviderComponent
 */
public enum CouponProviderComponentProvider {
    INSTANCE;

    private CouponProviderComponent component;

    /**
     * @return the component returned
     */
    public final CouponProviderComponent getComponent() {
        if (component == null) {
            component = DaggerCouponProviderComponent.builder()
                    .networkComponent(NetworkComponentProvider.INSTANCE.getComponent())
                    .build();
        }

        return component;
    }
}
