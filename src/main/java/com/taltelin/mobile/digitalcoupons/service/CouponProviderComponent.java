package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.http.NetworkComponent;

import dagger.Component;

/**
 * Provider functionality related to Coupons
 */
@CouponProviderScope
@Component(modules = CouponProviderModule.class,
        dependencies = NetworkComponent.class)
public interface CouponProviderComponent {

    /**
     * Inject functionality into CouponRefreshIntentService
     * @param couponRefreshIntentService
     */
    void inject(CouponRefreshIntentService couponRefreshIntentService);

    /**
     * Inject functionality into CouponPersistor
     * @param couponPersistor
     */
    void inject(CouponPersistor couponPersistor);

    /**
     * Builder pattern to for injecting Network Component as a dependency
     */
    @Component.Builder
    interface Builder {
        /**
         * Network component dependency of the coupon component
         * @param networkComponent
         * @return this builder
         */
        Builder networkComponent(NetworkComponent networkComponent);

        /**
         * Build the coupon component
         * @return coupon component
         */
        CouponProviderComponent build();
    }


}
