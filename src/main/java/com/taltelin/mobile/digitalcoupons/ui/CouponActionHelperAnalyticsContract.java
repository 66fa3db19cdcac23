/*
 * Contract the coupons list calls to report detail and qualifying-product taps and to build
 * per-row analytics objects by index.
 */
package com.taltelin.mobile.digitalcoupons.ui;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;

public interface CouponActionHelperAnalyticsContract {
    void sendOnViewAllQualifyingProducts(int couponPosition, Coupon coupon);
    void sendOnShowCouponDetailAnalytics(int couponPosition, Coupon coupon);
    CouponAnalytics buildCouponAnalytics(int index);
}
