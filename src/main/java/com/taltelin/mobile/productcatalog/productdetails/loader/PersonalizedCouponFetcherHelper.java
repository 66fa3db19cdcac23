package com.taltelin.mobile.productcatalog.productdetails.loader;

import com.taltelin.mobile.digitalcoupons.domain.Coupon;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper object for the {@link PersonalizedCouponFetcher} class.
 */
class PersonalizedCouponFetcherHelper {
    private List<Coupon> coupons;

    PersonalizedCouponFetcherHelper(List<Coupon> coupons) {
        // A null list becomes empty, so the other methods never need null checks.
        this.coupons = coupons == null ? new ArrayList<>() : coupons;
    }
    /**
     * Returns a string array containing all the coupon ids.
     * @return
     */
    String[] getCouponIds() {
        // The ids keep the order of the cached list and line up with the placeholders built by
        // getPlaceHolder.
        String[] couponIds = new String[coupons.size()];
        for (int i = 0; i < coupons.size(); i++) {
            couponIds[i] = coupons.get(i).getId();
        }

        return couponIds;
    }

    /**
     * Returns the cached coupons, each replaced by its refreshed copy when one exists.
     */
    List<Coupon> getRefreshedCouponData(List<Coupon> refreshedCoupons) {
        // The output keeps the cached order and size; refreshed coupons whose ids are not cached
        // are dropped. If none come back, the cached coupons are returned unchanged.
        List<Coupon> couponList = new ArrayList<>();
        for (Coupon coupon: coupons) {
            Coupon refreshedCoupon = getRefreshedCoupon(refreshedCoupons, coupon);
            if (refreshedCoupon != null) {
                couponList.add(refreshedCoupon);
            } else {
                couponList.add(coupon);
            }
        }

        return couponList;
    }

    /**
     * Finds the refreshed coupon with the same id, or null if there is none.
     */
    private Coupon getRefreshedCoupon(List<Coupon> refreshedCoupons, Coupon coupon) {
        // Linear scan, so the refresh is quadratic in list size. The first match wins when ids
        // repeat.
        for (Coupon refreshedCoupon: refreshedCoupons) {
            if (refreshedCoupon.getId().equals(coupon.getId())) {
                return refreshedCoupon;
            }
        }

        return null;
    }

    /**
     * Creates a placeholder string that can be attached to a SQL query syntax to return all rows
     * with a given coupon id.
     * @return
     */
    String getPlaceHolder() {
        // The element values are never read; only the count matters.
        List<String> placeHolders=new ArrayList<>();
        for (Object coupon : coupons) {
            placeHolders.add("?");
        }

        // An empty list gives an empty string, which makes the selection "couponId in ( )".
        return StringUtils.join(placeHolders, ",");
    }
}
