/*
 * Reports an advertising-preferences toggle when constructed. The nested usage analytic is built
 * and sent through the context, then client context data records the event name and a PBAP_1 or
 * PBAP_0 value. PBAPCreateUserToggledEvent reuses this constructor and overrides only the action.
 */
package com.taltelin.mobile.analytics.events.settings;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class PBAPToggledEvent extends AnalyticsEvent {
	
	public PBAPToggledEvent(final TaltelinContext taltelinContext, final boolean toggleValue) {

        //
        // Usage analytics data
        //

        final PBAPToggledUsageAnalytic event = new PBAPToggledUsageAnalytic(
                toggleValue);
        event.send(taltelinContext);

		putContextData("app.event.eventInfo.eventName", "update-preferences");

        // The client value has a different form from the server one: true gives PBAP_1 here but
        // advertising preference_opt in in the usage analytic.
        if (toggleValue) {
			putContextData("advertisingPreferences", "PBAP_1");
		} else {
			putContextData("advertisingPreferences", "PBAP_0");
		}

	}

	@Override
	public String getAction() {
		return "e60";
	}

	@Override
	public String getChannel(){
		return "Profile";
	}


    public static class PBAPToggledUsageAnalytic extends UsageAnalyticsBannerEvent {

        public PBAPToggledUsageAnalytic(final boolean toggleValue) {
            super(
                    "update-preferences",
                    "account communications",
                    "update preferences"
            );

            // For example, true gives advertising preference_opt in and false gives advertising
            // preference_opt out.
            String toggleSetting = (toggleValue ? "opt in" : "opt out");
            this.addContextData("eventCategory", "communications");
            this.addContextData("pageName", "app:settings:advertising-preferences");
            this.addContextData("accountSection", "advertising preferences");
            this.addContextData("advertisingPreferences", "advertising preference_" + toggleSetting);

        }
    }

}
