package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.digitalcoupons.ui.view.CouponDetailFragment;

import dagger.Subcomponent;

/**
 * Subcomponent for coupon detail scope, provides instance for presenters and dependencies of fragments
 */
@Subcomponent(
        modules = CouponDetailModule.class
)
public interface CouponDetailComponent {

    /**
     * The fragment receives a presenter chosen by the module's coupon type.
     */
    void inject(CouponDetailFragment couponDetailFragment);
}
