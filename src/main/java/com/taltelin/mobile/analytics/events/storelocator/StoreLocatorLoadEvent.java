/*
 * Reports a store locator load with the fixed action code "e92", using the channel and config from
 * an AnalyticsEventInfo. Context data is only exposed when that config equals 1.
 */
package com.taltelin.mobile.analytics.events.storelocator;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

import java.util.Map;

public class StoreLocatorLoadEvent extends AnalyticsEvent {
	private AnalyticsEventInfo mEventInfo;

	public StoreLocatorLoadEvent(AnalyticsEventInfo eventInfo) {
		mEventInfo = eventInfo;
		String channel = mEventInfo.getFeatureName();
		putContextData("storeSelectedChannel", channel);
	}

	@Override
	public String getChannel() {
		return mEventInfo.getFeatureName();
	}

	/**
	 * Returns the base map only when the config is 1; for any other value it returns null, so
	 * callers of this method must handle null.
	 */
	@Override
	public Map<String, Object> getContextData() {
		if (mEventInfo.getAnalyticsConfig() == 1) {
			return super.getContextData();
		} else {
			return null;
		}
	}

	@Override
	public int getAnalyticsConfig() {
		return mEventInfo.getAnalyticsConfig();
	}

	@Override
	public String getAction() {
		return "e92";
	}
}
