/*
 * Reports a weekly ad search, with the term lower-cased under Locale.US and the action code "e1".
 */
package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;

import java.util.Locale;

/**
 * Event for weekly ad search events.
 * 
 *
 */
public class WeeklyAdSearchEvent extends AnalyticsEvent {

	public WeeklyAdSearchEvent(String searchTerm) {
		// searchTerm must not be null, because toLowerCase is called on it directly.
		putContextData("searchTerm", searchTerm.toLowerCase(Locale.US));
	}
	
	@Override
	public String getAction(){
		return "e1";
	}
	
	@Override
	public String getChannel(){
		return "Weekly Ad";
	}

}
