package com.taltelin.mobile.analyticsmanager.app;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

/**
 * This class is used to build general application Usage Analytics events
 */
public class ApplicationUsageAnalyticsEventFactory {

	/**
	 * Creates a tap to call event for a clicked phone number
	 * 
	 * @param componentName
	 *            the component the phone number was clicked in
	 * @param phoneNumber
	 *            the phone number that was clicked
	 * @return UsageAnalyticsBannerEvent for a tap to call event
	 */
	public static UsageAnalyticsBannerEvent buildPhoneNumberClickEvent(String componentName, String phoneNumber) {
		// The phone number is reported with a "phone_" prefix, so "5551234" becomes
		// "phone_5551234"; a null number becomes "phone_null" through string concatenation.
		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("tap-to-call", componentName,
				"tap to call");

		// tap to call event payload
		magicSauceEvent.addContextData("eventCategory", "tool");
		magicSauceEvent.addContextData("myAction", "tap to call");
		magicSauceEvent.addContextData("toolValue", "phone_" + phoneNumber);

		return magicSauceEvent;
	}

	/**
	 * All three error values are passed through unchecked, so a null argument is stored as the
	 * context value for its key.
	 */
	public static UsageAnalyticsBannerEvent buildGenericErrorEvent(String componentName, String errorMessage,
			String errorName, String errorServiceUrl) {

		// For this event type, the component name needs to be passed in as it
		// varies
		// depending on the error
		UsageAnalyticsBannerEvent magicSauceEvent = new UsageAnalyticsBannerEvent("log-error", componentName,
				"log error");

		// Set the optional context data
		magicSauceEvent.addContextData("errorMessage", errorMessage);
		magicSauceEvent.addContextData("errorName", errorName);
		magicSauceEvent.addContextData("errorServiceURL", errorServiceUrl);
		magicSauceEvent.addContextData("eventCategory", "error");
		magicSauceEvent.addContextData("myAction", "error");

		return magicSauceEvent;
	}
}
