/*
 * Holds the fixed string values that the coupon analytics events in this package write as event
 * names, usage contexts, primary categories and tab selections. The classes share no state through
 * it, only these literals.
 */
package com.taltelin.mobile.analytics.events.coupons;

public class CouponAnalyticsValueConstants {
    public static final String COUPON_CATEGORY = "coupons";
    /**
     * Usage-context values; CouponItemEvent.getAction also returns the load and remove ones as the
     * event's action.
     */
    public static final String COUPON_LOG_ERROR_UC = "error";
    public static final String COUPON_FILTER_SORT_UC = "filter and sort";
    public static final String COUPON_REMOVE_CARD_UC = "remove coupon";
    public static final String COUPON_LOAD_CARD_UC = "load coupon";
    public static final String COUPON_VIEW_DETAILS_UC = "view coupon";

    public static final String COUPON_NAVIGATION = "navigation";
    public static final String COUPON_SEE_MORE_UC = "see all available coupons";

    /**
     * Event names, written both as app.event.eventInfo.eventName context data and as the usage
     * analytics event name.
     */
    public static final String COUPON_LOAD_EVENT = "coupon-load";
    public static final String COUPON_LOAD_FROM_SEARCH_EVENT = "coupon-load-from-search";
    public static final String COUPON_ERROR_EVENT = "log-error";
    public static final String COUPON_VIEW_EVENT = "coupon-view";
    public static final String COUPON_VIEW_FROM_SEARCH_EVENT = "coupon-view-from-search";
    public static final String COUPON_REMOVE_EVENT = "coupon-remove";
    public static final String COUPON_FILTER_AND_SORT_EVENT = "filter-and-sort";

    public static final String COUPON_ERROR_CATEGORY = "error";
    public static final String COUPON_ERROR_NAME = "coupon error";
    public static final String COUPON_FILTER_AND_SORT_CATEGORY = "filter and sort";
    public static final String SELECTED_ALL_COUPONS = "coupons";
    public static final String SELECTED_MY_COUPONS = "my coupons";
}
