/*
 * Callback contract notified after a coupon is removed at a list position.
 */
package com.taltelin.mobile.digitalcoupons.ui;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;

public interface CouponActionHelperContract {
    void onAfterCouponRemoval(Coupon coupon, int position);
}
