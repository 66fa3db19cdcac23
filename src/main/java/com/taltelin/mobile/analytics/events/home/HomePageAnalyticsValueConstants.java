package com.taltelin.mobile.analytics.events.home;

/**
 * Home page analytics constants
 */

public class HomePageAnalyticsValueConstants {

    /**
     * VIEW_ALL_COUPONS_UC -- usage context value for viewing all coupons
     */
    public static final String VIEW_ALL_COUPONS_UC = "view all coupons";

    /**
     * NAVIGATION_CATEGORY -- event category value for echo
     */
    public static final String NAVIGATION_CATEGORY = "navigation";

}
