/*
 * Holds one CouponComponent per process, built on first use from CartComponentProvider's
 * component, and creates detail subcomponents from it.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.cart.config.CartComponentProvider;

/**
 * Provides scope for the {@link CouponComponent}
 */
public enum CouponComponentProvider {
    INSTANCE;

    private CouponComponent component;

    public final CouponComponent getComponent() {
        if (component == null) {
            component = DaggerCouponComponent.builder()
                    .cartComponent(CartComponentProvider.INSTANCE.getComponent())
                    .build();
        }
        return component;
    }

    public final CouponDetailComponent getPresenterComponent(String couponType, String upc, String couponId) {
        // Each call creates a fresh subcomponent, so every detail screen gets its own module
        // values.
        return getComponent().plusCouponPresenterComponent(new CouponDetailModule(couponType, upc, couponId));
    }
}
