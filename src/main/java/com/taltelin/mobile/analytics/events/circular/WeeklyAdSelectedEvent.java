package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Event analytics for When a weekly ad is selected
 * 
 *
 */
public class WeeklyAdSelectedEvent extends AnalyticsEvent {
	
	/**
	 * @param taltelinContext - for sending usage analytics event
	 * @param itemPosition - the position of the item chosen.  
	 * @param flyerId - the id of the selected flyer
	 */
	public WeeklyAdSelectedEvent(TaltelinContext taltelinContext, int itemPosition, String flyerId) {
		putContextData("app.event.primaryCategory", "Weekly Ad");
		putContextData("app.event.eventInfo.eventName", "select-ad");
		putContextData("componentName", "Weekly Ad");
		putContextData("usageContext", "select ad");
		// Reported 1-based, e.g. position 0 is sent as "1".
		putContextData("itemIndex", Integer.toString(itemPosition+1)); //0 index + 1
		putContextData("flyerID", flyerId);
		sendEchoEvent(taltelinContext, itemPosition, flyerId);
	}

	
	private void sendEchoEvent(TaltelinContext taltelinContext, int itemPosition, String flyerId) {
		UsageAnalyticsBannerEvent usageEvent = new UsageAnalyticsBannerEvent("select ad", "Weekly Ad", "select ad");
		usageEvent.addContextData("eventCategory", "Weekly Ad");
		usageEvent.addContextData("eventName", "select-ad");
		usageEvent.addContextData("flyerID", flyerId);
		// Sent as a number here, while the Adobe data gets a string.
		usageEvent.addContextData("itemIndex", itemPosition+1);
		usageEvent.addContextData("pageName", "app:weeklyads");
		usageEvent.send(taltelinContext);
	}
	
	
	@Override
	public String getChannel() {
		return "Weekly Ad";
	}
	
	@Override
	public String getState(){
		return "app:weeklyads";
	}

}
