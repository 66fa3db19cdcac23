package com.taltelin.mobile.onboarding.app_update_available;

import com.taltelin.mobile.analytics.events.onboarding.app_update_available.AppUpdateAvailableEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * This class handles posting analytics for the app update needed
 * screen.
 */
public class AppUpdateAvailableAnalyticsUtil {

	/**
	 * Feature name of the app update prompt events.
	 */
	private static final String FEATURE_NAME_ALERT = "alert";

	/**
	 * Action name of the app update prompt events.
	 */
	private static final String APP_UPDATE = "update-app";

	/**
	 * Alert name of the app update prompt events.
	 */
	private static final String APPLICATION_VERSION_ALERT = "app version alert";

	/**
	 * Update description of the app update prompt events.
	 */
	private static final String UPDATE_APP = "update app";

	/**
	 * Event associated with the acceptance of this update prompt
	 *
	 * @param taltelinContext the TaltelinContext
	 *
	 * @return the event
	 */
	public AppUpdateAvailableEvent acceptAppUpdateNudge(TaltelinContext taltelinContext) {
		// Accept and decline events carry the same four strings and differ only in the final flag,
		// true for accept.
		return new AppUpdateAvailableEvent(
				taltelinContext,
				FEATURE_NAME_ALERT,
				APP_UPDATE,
				APPLICATION_VERSION_ALERT,
				UPDATE_APP,
				true);
	}

	/**
	 * Event associated with the deny of this update prompt
	 *
	 * @param taltelinContext the TaltelinContext
	 *
	 * @return the event
	 */
	public AppUpdateAvailableEvent declineAppUpdateNudge(TaltelinContext taltelinContext) {
		// Same as the accept event except the flag is false, so reports can split accepts from
		// declines by that flag alone.
		return new AppUpdateAvailableEvent(
				taltelinContext,
				FEATURE_NAME_ALERT,
				APP_UPDATE,
				APPLICATION_VERSION_ALERT,
				UPDATE_APP,
				false);
	}
}
