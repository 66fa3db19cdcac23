/*
 * Builds registration-flow analytics events as static factories. Each method creates a new
 * UsageAnalyticsBannerEvent from the event name plus two caller-supplied labels. It then attaches
 * pageName and eventCategory as context data, and some methods add further keys. The methods share
 * no state and need no call order, and each returns a fresh event for the caller to send.
 */
package com.taltelin.mobile.analyticsmanager.registration;

import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

public class RegistrationUsageAnalyticsEventFactory {

	public static UsageAnalyticsBannerEvent buildRegistrationStepEvent(final String pageName,
			final String eventCategory, final String eventName, final String modalName, final String appSecName){

		// Here the second and third constructor arguments are a modal name and an app section
		// name. The other builders pass an action or flyout name and a usage context instead.
		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(eventName, modalName, appSecName);
		event.addContextData("pageName", pageName);
		event.addContextData("eventCategory", eventCategory);

		return event;
	}


	public static UsageAnalyticsBannerEvent buildRegistrationCompleteEvent(final String pageName,
			final String eventCategory, final String eventName,
			final String myAction, final String usageContext,
			final boolean advertisingOptInFlag, final boolean emailOptInFlag,
			final String cardType) {

		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(eventName, myAction, usageContext);
		event.addContextData("pageName", pageName);
		event.addContextData("eventCategory", eventCategory);
		// The opt-in flags are stored as booleans rather than strings, so the event carries their
		// raw true or false values alongside the card type.
		event.addContextData("advertisingOptInFlag", advertisingOptInFlag);
		event.addContextData("emailOptInFlag", emailOptInFlag);
		event.addContextData("cardType", cardType);
		return event;

	}

	public static UsageAnalyticsBannerEvent buildRegistrationAddCardEvent(final String pageName,
			final String eventCategory, final String eventName,
			final String myAction, final String usageContext, final String cardType) {

		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(eventName, myAction, usageContext);
		event.addContextData("pageName", pageName);
		event.addContextData("eventCategory", eventCategory);
		event.addContextData("cardType", cardType);
		return event;

	}

	public static UsageAnalyticsBannerEvent buildRegistrationRewardsNavigationEvent(final String pageName,
			final String eventCategory, final String eventName,
			final String flyoutName, final String usageContext) {

		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(eventName, flyoutName, usageContext);
		event.addContextData("pageName", pageName);
		event.addContextData("eventCategory", eventCategory);
		return event;

	}


	public static UsageAnalyticsBannerEvent buildRegistrationScanPlusCardEvent(final String pageName,
			final String eventCategory, final String eventName,
			final String flyoutName, final String usageContext,
			final String myAction) {

		UsageAnalyticsBannerEvent event = new UsageAnalyticsBannerEvent(eventName, flyoutName, usageContext);
		event.addContextData("pageName", pageName);
		event.addContextData("eventCategory", eventCategory);
		// myAction is added as context data here, since the constructor slots already take the
		// flyout name and usage context.
		event.addContextData("myAction", myAction);
		return event;

	}
}
