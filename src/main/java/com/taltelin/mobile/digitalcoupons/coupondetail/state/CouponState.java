/*
 * Serves as the base coupon state: every callback is a no-op except onCouponsUpdated, which calls
 * reInitializeState on the shared actions. Actions are given at construction or later through
 * withActions.
 */
package com.taltelin.mobile.digitalcoupons.coupondetail.state;

public abstract class CouponState {
    public CouponStateActions actions;
    public CouponState(CouponStateActions actions) {
        this.actions = actions;
    }
    public CouponState() {

    }

    public CouponState withActions(CouponStateActions actions) {
        this.actions = actions;
        return this;
    }

    public void onTap() {

    }

    public void onResume() {}

    public void onCouponAdded() {}

    public void onCouponRemoved() {}

    public void onAddRemoveFailed() {}

    public void onCouponsUpdated() {
        actions.reInitializeState();
    }
}
