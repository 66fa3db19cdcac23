package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * When the sort order option page is chosen.
 *
 */
public class WeeklyAdSortChosenEvent extends AnalyticsEvent {
	
	@Override
	public String getChannel(){
		return "Weekly Ad";
	}
	
	/**
	 * Reported only as a page state, with no context data.
	 */
	@Override
	public String getState() {
		return "Ad Choose Sort";
	}

}
