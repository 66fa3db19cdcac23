/*
 * Static helpers that build account-update analytics events: an update failure, an abandoned form
 * field, a preferences update, and navigation from the communications area. Each one constructs a
 * UsageAnalyticsBannerEvent from an event name, section and label, adds a fixed eventCategory plus
 * caller values as context data, and returns the event for the caller to dispatch. No state is
 * kept.
 */
package com.taltelin.mobile.analyticsmanager.myaccount;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

public class AccountUpdateUsageAnalytics {
	
	/**
	 * All five strings are recorded unchanged. Because every parameter is a String, swapping the
	 * error name and message arguments would compile and quietly store each under the other's key.
	 */
	public static UsageAnalyticsBannerEvent accountUpdateErrorEvent(String sectionNameMyAccountUpdateFailure,
																	String pageNameAccountUpdateFailure, 
																	String errorNameAccountUpdateFailure,
																	String errorMessageAccountUpdateFailure,
																	String myActionAccountUpdate) {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent( "log-error",
				sectionNameMyAccountUpdateFailure, 
				"log error");
		
		event.addContextData("eventCategory", "error");
		event.addContextData("pageName", pageNameAccountUpdateFailure);
		event.addContextData("errorMessage", errorMessageAccountUpdateFailure);
		event.addContextData("errorName", errorNameAccountUpdateFailure);
		event.addContextData("myAction", myActionAccountUpdate);
		
		return event;
	}

	/**
	 * The form and field names are whatever the caller passes. Only the event name, label and the
	 * "tool" category are fixed.
	 */
	public static UsageAnalyticsBannerEvent accountUpdateFieldAbandonmentEvent(String sectionNameMyAccountUpdateFailure,
																			   String pageNameMyAccountUpdate, 
																			   String formFieldNameRedeemCode,
																			   String formNameRedeemCode,
																			   String myActionRedeemCode) {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent( "form-field-abandonment",
																		 sectionNameMyAccountUpdateFailure, 
																		 "form field abandonment");
		
		event.addContextData("eventCategory", "tool");
		event.addContextData("pageName", pageNameMyAccountUpdate);
		event.addContextData("formFieldName", formFieldNameRedeemCode);
		event.addContextData("formName", formNameRedeemCode);
		event.addContextData("myAction", myActionRedeemCode);
		
		return event;
	}

	/**
	 * The fromScreen value is stored under the accountSection key, and the category is always
	 * "communications".
	 */
	public static UsageAnalyticsBannerEvent accountUpdateEvent(String section,
																String page,
																String fromScreen) {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent( "update-preferences",
																		 section, 
																		 "update preferences");
		
		event.addContextData("eventCategory", "communications");
		event.addContextData("pageName", page);
		event.addContextData("accountSection", fromScreen);
		
		return event;
	}

	/**
	 * Here fromScreen becomes the event label rather than context data, which produces a generic
	 * start-navigate event with category "navigation".
	 */
	public static UsageAnalyticsBannerEvent communicationsUpdateEvent(String section,
																	String page,
																	String fromScreen) {
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent( "start-navigate",
																		 section, 
																		 fromScreen);
		
		event.addContextData("eventCategory", "navigation");
		event.addContextData("pageName", page);
		
		return event;
	}
}
