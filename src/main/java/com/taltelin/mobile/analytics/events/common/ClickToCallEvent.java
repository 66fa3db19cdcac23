/*
 * Records a click-to-call on the given phone number. The channel and config come from the supplied
 * event info, and the action code is fixed.
 */
package com.taltelin.mobile.analytics.events.common;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

public class ClickToCallEvent extends AnalyticsEvent {
	private final AnalyticsEventInfo mEventInfo;

	public ClickToCallEvent(AnalyticsEventInfo eventInfo, String phoneNumber) {
		mEventInfo = eventInfo;
		putContextData("toolValue", phoneNumber);
	}

	@Override
	public String getChannel() {
		return mEventInfo.getFeatureName();
	}

	@Override
	public int getAnalyticsConfig() {
		return mEventInfo.getAnalyticsConfig();
	}

	@Override
	public String getAction() {
		return "e54";
	}
}
