/*
 * Records a store-details view on the weekly ads page. The constructor fills this event's context
 * data, then builds and sends a banner event with the same action, component name and usage
 * context, plus a fixed category and page name. getState returns the same page name the banner
 * carries.
 */
package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class WeeklyAdViewStoreDetailsEvent extends AnalyticsEvent {

	public WeeklyAdViewStoreDetailsEvent(TaltelinContext taltelinContext) {
		final String channel = "Weekly Ad";
		final String action = "store-details-view";

		putContextData("componentName", channel);
		putContextData("app.event.primaryCategory", "stores");
		putContextData("app.event.eventInfo.eventName", action);
		putContextData("usageContext", "view store details");

		// Sending happens inside the constructor, so each new instance sends one banner event.
		sendEchoAnalytics( taltelinContext);
	}

	private void sendEchoAnalytics( TaltelinContext taltelinContext) {
		final String channel = "Weekly Ad";
		final String pageName = "app:weeklyads";
		final String action = "store-details-view";
        final String usageContext = "view store details";

		UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent(action, channel, usageContext);
		usageAnalyticsBannerEvent.addContextData("eventCategory", "stores");
		usageAnalyticsBannerEvent.addContextData("pageName", pageName);

		usageAnalyticsBannerEvent.send(taltelinContext);
	}

	@Override
	public String getChannel() {
		return "Weekly Ad";
	}

	@Override
	public String getState() {
		return "app:weeklyads";
	}
}
