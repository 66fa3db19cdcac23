/*
 * Declares the operations a coupon view must provide beyond the two helper contracts it extends:
 * registering a card, signing in, adding a coupon with analytics, opening coupon details or the
 * special-coupon dialog, and showing an error toast.
 */
package com.taltelin.mobile.digitalcoupons.ui.viewholders;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.domain.Coupon;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperAnalyticsContract;
import com.taltelin.mobile.digitalcoupons.ui.CouponActionHelperContract;
import com.taltelin.mobile.digitalcoupons.utils.CouponAnalytics;
import com.taltelin.mobile.util.app.Optional;

public interface CouponActionViewContract extends CouponActionHelperAnalyticsContract,
  CouponActionHelperContract {

    void registerCard();
    void showErrorToast();
    void onCouponAdd(TaltelinContext taltelinContext, Coupon coupon, CouponAnalytics couponAnalytics);
    /**
     * The lookup by id returns an Optional, so callers must handle a coupon that cannot be found.
     */
    Optional<Coupon> getCoupon(TaltelinContext taltelinContext, String couponId);
    void showCouponDetailActivity(Coupon coupon, String source,
      CouponAnalytics couponAnalytics);
    void signIn(TaltelinContext taltelinContext);
    void showSpecialCouponDialog(TaltelinContext taltelinContext);
}
