/*
 * Reports an error by two routes. The constructor fills the error context data and at once sends a
 * server usage event built from the same component, message, description and URL. post forwards
 * this event only while the stored context still calls for the app's Adobe analytics. The channel
 * comes from the caller and is reported both as "ch" context data and from getChannel.
 */
package com.taltelin.mobile.analytics.events;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.app.ApplicationUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class GenericErrorEvent extends AnalyticsEvent {

	private TaltelinContext taltelinContext;
	private String channel;

	public GenericErrorEvent(TaltelinContext taltelinContext, String errorMessage, String errorDescription, String serviceUrl, String componentName, String channel, int statusCode, String usageContext) {
		this.taltelinContext = taltelinContext;
		this.channel = channel;
		putContextData("app.event.primaryCategory", "error");
		putContextData("app.event.eventInfo.eventName", "log-error");
		putContextData("componentName", componentName);
		putContextData("errorMessage", errorMessage);
		putContextData("errorName", errorDescription);
		putContextData("errorServiceURL", serviceUrl);
		putContextData("usageContext", "log error");
		putContextData("ch", this.channel);

		// Sent from the constructor, so the server event goes out for every instance even if post
		// is never called.
		ApplicationUsageAnalyticsEventFactory.buildGenericErrorEvent(componentName, errorMessage, errorDescription, serviceUrl)
				.sendServerAnalytics(taltelinContext);
	}

	@Override
	public void post() {
		// This check gates only the Adobe post; the server event was already sent during
		// construction.
		if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
			super.post();
		}
	}

	@Override
	public String getChannel() {
		return channel;
	}

	@Override
	public String getAction() {
		return "error";
	}

}
