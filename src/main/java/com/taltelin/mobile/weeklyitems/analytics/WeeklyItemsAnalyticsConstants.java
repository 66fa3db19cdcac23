/*
 * Holds the fixed strings used by the weekly-items analytics events and their controller as usage
 * context, result type, event category and event name.
 */
package com.taltelin.mobile.weeklyitems.analytics;

public class WeeklyItemsAnalyticsConstants {

    public static final String USAGE_CONTEXT_ADD_TO_WEEKLY_ITEMS = "add to weekly items";
    public static final String USAGE_CONTEXT_REMOVE_FROM_WEEKLY_ITEMS = "remove from weekly items";
    public static final String USAGE_CONTEXT_BUILD_COLLECTION = "build collection";
    public static final String USAGE_CONTEXT_VIEW_COLLECTION = "view collection";

    /**
     * Reported as resultType only when an add event carries a non-empty search term.
     */
    public static final String RESULT_TYPE_WEEKLY_ITEMS = "products";

    /**
     * The add, remove and view events share the "list" category; only the build event uses
     * "navigation".
     */
    public static final String EVENT_CATEGORY_WEEKLY_ITEMS = "list";
    public static final String EVENT_CATEGORY_BUILD_COLLECTION = "navigation";

    public static final String EVENT_WEEKLY_ITEMS_ADD = "weekly-items-add";
    public static final String EVENT_WEEKLY_ITEMS_REMOVE = "weekly-items-remove";
    public static final String EVENT_BUILD_COLLECTION = "start-navigate";
    public static final String EVENT_VIEW_COLLECTION = "view-collection";

}
