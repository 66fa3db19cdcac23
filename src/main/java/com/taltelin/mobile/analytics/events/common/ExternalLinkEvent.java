/*
 * Records an exit link as context data under exitLink. The channel and config come from the
 * supplied event info, and the action code is fixed.
 */
package com.taltelin.mobile.analytics.events.common;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

public class ExternalLinkEvent extends AnalyticsEvent {
	private AnalyticsEventInfo mEventInfo;

	public ExternalLinkEvent(AnalyticsEventInfo eventInfo, String eventMessage) {
		mEventInfo = eventInfo;

		putContextData("exitLink", eventMessage);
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
		return "e75";
	}
}
