/*
 * Holds the string values used in weekly ad analytics: usage contexts (the names ending in _UC),
 * event names and categories.
 */
package com.taltelin.mobile.analytics.events.circular;

public class WeeklyAdAnalyticsValueConstants {

	public static final String VIEW_PRODUCT_UC = "view product";

	public static final String VIEW_PRODUCT_EVENT = "product-view";

	public static final String VIEW_PRODUCT_CATEGORY = "products";

	public static final String SELECTED_PRINT_VIEW_UC = "print view";

	public static final String SELECTED_LIST_VIEW_UC = "list view";

	public static final String BACK_TO_WEEKLY_ADS_UC = "back to weekly ads";

	public static final String SELECTED_CHANGE_STORE_UC = "change store";

	public static final String NAVIGATION_CATEGORY = "navigation";

	public static final String STORES_CATEGORY = "stores";

	public static final String SELECT_AD_UC = "select ad";

	public static final String SELECT_AD_EVENT = "select-ad";

	/**
	 * Aliased to SELECT_AD_UC, so both are "select ad", and changing that constant changes this
	 * one as well.
	 */
	public static final String SELECT_AD_SCENARIO = SELECT_AD_UC;

	public static final String VIEW_PRODUCT_FROM_SEARCH_EVENT = "product-view-from-search";

	public static final String VIEW_STORE_DETAILS_EVENT = "store-details-view";

	public static final String VIEW_STORE_DETAILS_UC = "view store details";

}
