package com.taltelin.mobile.productcatalog.productdetails.loader;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;

import java.util.List;

/**
 * Contract to enable communication from loader to the presenter.
 */
public interface CouponFetcherContract {
    /**
     * Notifies the presenter about the coupon data retrieved from the database.
     * @param coupons
     */
    void onCouponRetrieval(List<Coupon> coupons);
}
