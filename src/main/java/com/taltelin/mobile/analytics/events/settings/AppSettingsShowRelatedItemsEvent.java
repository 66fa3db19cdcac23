/*
 * Reports a change to a settings toggle as soon as it is constructed. The nested usage analytic is
 * built from the boolean and sent through the context first. The same value, mapped to enabled or
 * disabled, is then stored as client context data under the itemCouponReminder key.
 */
package com.taltelin.mobile.analytics.events.settings;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class AppSettingsShowRelatedItemsEvent extends AnalyticsEvent {


	/**
	 * @param taltelinContext TaltelinContext
	 * @param toggleValue Boolean
	 */
	public AppSettingsShowRelatedItemsEvent(final TaltelinContext taltelinContext, final boolean toggleValue) {

        //
        // Usage analytics data
        //

        final AppSettingsShowRelatedItemsUsageAnalytic event = new AppSettingsShowRelatedItemsUsageAnalytic(
				toggleValue);
        event.send(taltelinContext);

		//
		// Client analytics data
		//

		final String toggleSetting = (toggleValue ? "enabled" : "disabled");
        // Uses the same key and the same enabled/disabled mapping as the nested usage analytic, so
        // both channels report the same setting.
        putContextData("itemCouponReminder", toggleSetting);

	}

	/* (non-Javadoc)
	 * @see com.taltelin.mobile.analytics.AnalyticsEvent#getAction()
	 */
	@Override
	public String getAction() {
		return "e49";
	}


	/**
	 * Server-side half; its constructor fills in its context data from the boolean alone, so the
	 * caller only needs to call send.
	 */
	public static class AppSettingsShowRelatedItemsUsageAnalytic extends UsageAnalyticsBannerEvent {

		public AppSettingsShowRelatedItemsUsageAnalytic(final boolean toggleValue) {
			super(
					"update-preferences",
					"Settings",
					"update preferences"
            );

			final String toggleSetting = (toggleValue ? "enabled" : "disabled");
			this.addContextData("eventCategory", "communications");
			this.addContextData("pageName", "app:settings");
			this.addContextData("itemCouponReminder", toggleSetting);
            this.addContextData("accountSection", "item coupon reminder");
		}

	}
}
