package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;

import java.util.Locale;

/**
 * When the sort order changes.
 */
public class WeeklyAdSortChangedEvent extends AnalyticsEvent {

	/**
	 * @param sortOrder the sort order that has been changed to.
	 */
	public WeeklyAdSortChangedEvent(String sortOrder) {
		// Lower-cased for Adobe, while the echo usage event sends the sort order unchanged; a null
		// sort order throws.
		putContextData("sortProductsBy", sortOrder.toLowerCase(Locale.US));
	}

	@Override
	public String getChannel() {
		return "Weekly Ad";
	}
	
	@Override
	public String getAction() {
		//unsupported data.
		return null;
	}
	
	/**
	 * Simple event class to send a usage analytics echo event for weekly ads sorting. 
	 *
	 */
	public static class WeeklyAdSortUsageEvent extends UsageAnalyticsBannerEvent{

		public WeeklyAdSortUsageEvent(String sortOrder){
			super("sort-weekly-ad", "weekly ad", "sort products" );
			addContextData("eventCategory", "sort");
			addContextData("pageName", "app:weeklyads:weeklyad-listview");
			addContextData("sortProductsBy", sortOrder);
			addContextData("ch", "Weekly Ad");
		}
	}
	
}
