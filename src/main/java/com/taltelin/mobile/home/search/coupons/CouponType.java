package com.taltelin.mobile.home.search.coupons;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class is meant for defining different type of coupons that are being displayed in the home
 * search tab.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CouponType {

    /**
     * The value associated with normal coupon.
     */
    String NORMAL_COUPON = "NORMAL_COUPON";

    /**
     * The value associated with most relevant coupon.
     */
    String MOST_RELEVANT_COUPON = "MOST_RELEVANT_COUPON";

    /**
     * The value associated with spell coupon.
     */
    String SPELL_COUPON = "SPELL_COUPON";
}
