/*
 * Builds an error analytics event for a reservation request that failed because the chosen time
 * slot is unavailable, filling context data with the error message and the reservation service
 * path. Construction also builds a matching usage analytics event and sends it at once through the
 * given context, so that echo goes out whether or not post is ever called. Posting the main event
 * depends on isStillUsingAppAdobeAnalytics, which reads the context stored at construction.
 */
package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

import org.apache.commons.lang3.StringUtils;

/**
 * Reports when a particular time slot is already full for reservation errors.
 * 
 */
public class TimeNotAvailableErrorEvent extends AnalyticsEvent{
	/**
	 * Relative service path reported as errorServiceURL by both the outer event and the nested
	 * usage event.
	 */
	private static final String SERVICE_URL = "/mobilefulfillment/api/v1/reservation";
	
	private TaltelinContext taltelinContext;

	public TimeNotAvailableErrorEvent(TaltelinContext taltelinContext, String responseErrorMessage) {
		this.taltelinContext = taltelinContext;
		putContextData("app.event.primaryCategory", "error");
		putContextData("app.event.eventInfo.eventName", "log-error");
		putContextData("componentName", "fulfillment");
		putContextData("usageContext", "log error");
		putContextData("errorName", "fulfillment error");
		putContextData("errorMessage", responseErrorMessage);
		putContextData("errorServiceURL", SERVICE_URL);
		
		//setup and send echo Usage Analytics. 
		TimeNotAvailableErrorUsageEvent usageEvent = new TimeNotAvailableErrorUsageEvent(responseErrorMessage, SERVICE_URL);
		usageEvent.sendServerAnalytics(taltelinContext);
		
		
	}

	@Override
	public void post() {
		// Only post while the app still reports through Adobe analytics.
		if(isStillUsingAppAdobeAnalytics(taltelinContext)){
			super.post();
		}
	}

	@Override
	public String getAction() {
		return "error";
	}
	
	@Override
	public String getChannel() {
		return "checkout";
	}

	/**
	 * Usage analytics copy of the error. It uses an eventCategory key instead of the
	 * primaryCategory and eventName keys of the outer event, and adds a fixed checkout page name.
	 */
	public static class TimeNotAvailableErrorUsageEvent extends UsageAnalyticsBannerEvent {

		public TimeNotAvailableErrorUsageEvent (String responseErrorMessage, String serviceUrl) {
			super("log-error", "fulfillment", "log error");
			addContextData("eventCategory", "error");
			addContextData("errorName", "fulfillment error");
			addContextData("errorMessage", responseErrorMessage);
			addContextData("pageName", "app:checkout:clicklist:fulfillment");
			// A null or empty serviceUrl leaves out the errorServiceURL key; the outer constructor
			// always passes the non-empty SERVICE_URL, so the key is present there.
			if(!StringUtils.isEmpty(serviceUrl)){
				addContextData("errorServiceURL", serviceUrl);
			}
			
		}
		
	}
	
}
