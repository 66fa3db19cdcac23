package com.taltelin.mobile.store;

/**
 * Defines extras used by the store locator module to instantiate the
 * activities/fragments.
 */
public final class StoreLocatorExtras {

	/**
	 * Boolean extra for whether or not the store finder should allow you to
	 * select a store or show the 'select store' or 'directions' button.
	 */
	public static final String EXTRA_SHOW_BUTTONS = "storelocator.showbuttons";

	/**
	 * Boolean extra for whether or not the store finder opened as a list of
	 * results or a single store.
	 */
	public static final String EXTRA_LIST_VIEW = "storelocator.listview";

	/**
	 * The analytics event info extra.
	 */
	public static final String EXTRA_ANALYTICS_EVENT_INFO = "storelocator.analytics.setup";
}
