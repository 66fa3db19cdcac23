/*
 * Wraps an application error message as an analytics event. The config comes from the supplied
 * event info, while the action and channel are fixed.
 */
package com.taltelin.mobile.analytics.events.common;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

public class ApplicationErrorEvent extends AnalyticsEvent {
	private static final String ERROR_TYPE_APPLICATION = "application error";

	private AnalyticsEventInfo mEventInfo;

	public ApplicationErrorEvent(AnalyticsEventInfo eventInfo, String eventMessage) {
		mEventInfo = eventInfo;

		putContextData("errorMessage", eventMessage);
		putContextData("errorName", ERROR_TYPE_APPLICATION);
	}

	/**
	 * mEventInfo must be non-null by the time this is called, because it is dereferenced without a
	 * check.
	 */
	@Override
	public int getAnalyticsConfig() {
		return mEventInfo.getAnalyticsConfig();
	}

	@Override
	public String getAction() {
		return "e74";
	}

	@Override
	public String getChannel() {
		return "Error";
	}
}
