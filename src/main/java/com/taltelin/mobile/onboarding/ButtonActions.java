package com.taltelin.mobile.onboarding;

/**
 * Action keys as plain strings; values must match whatever data names the actions.
 */
public class ButtonActions {

	/**
	 * flow to next step in the onboarding process.
	 */
	public static final String NEXT = "next";
	/**
	 * flow to previous step in the onboarding process.
	 */
	public static final String PREVIOUS = "previous";

	/**
	 * flow to home page.
	 */
	public static final String HOME_ACTION = "home";

	/**
	 * flow to login page.
	 */
	public static final String LOGIN_ACTION = "login";

	/**
	 * flow to list page.
	 */
	public static final String LIST_ACTION = "list";

	/**
	 * flow to the Store locator page
	 */
	public static final String STORE_LOCATOR_ACTION = "storelocator";

}
