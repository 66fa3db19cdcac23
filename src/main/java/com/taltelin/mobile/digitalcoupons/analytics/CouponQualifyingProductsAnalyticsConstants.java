/*
 * Holds the usage-context label strings sent with coupon qualifying-products analytics events.
 */
package com.taltelin.mobile.digitalcoupons.analytics;

public class CouponQualifyingProductsAnalyticsConstants {

    public static final String USAGE_CONTEXT_VIEW_QUALIFYING_PRODUCTS = "view qualifying products";

    public static final String USAGE_CONTEXT_VIEW_ALL_PRODUCTS = "view all";
}
