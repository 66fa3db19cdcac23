/*
 * Describes a page view whose state is the given page name and whose channel and config come from
 * the event info. Callers may add context data one entry at a time or from a map, and may override
 * the action.
 */
package com.taltelin.mobile.analytics.events.common;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;

import java.util.Map;

public class PageViewEvent extends AnalyticsEvent {
	private final AnalyticsEventInfo mEventInfo;
	private final String mPageName;
	private String mEvent;

	public PageViewEvent(AnalyticsEventInfo eventInfo, String pageName) {
		mEventInfo = eventInfo;
		mPageName = pageName;
	}

	@Override
	public String getState() {
		return mPageName;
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
		// Until setEvent is given a non-null value, the inherited action is used. Setting it back
		// to null restores the inherited action.
		if (mEvent != null) return mEvent;
		return super.getAction();
	}

	public void setEvent(String event) {
		mEvent = event;
	}

	public void putPageViewContextData(String key, Object data) {
		putContextData(key, data);
	}

	/**
	 * Copies every map entry through the single-entry putContextData and returns this, so calls
	 * can be chained.
	 */
	public PageViewEvent putContextData(Map<String, Object> contextData) {

		for (Map.Entry<String, Object> entry : contextData.entrySet()) {
			putContextData(entry.getKey(), entry.getValue());
		}

		return this;
	}
}
