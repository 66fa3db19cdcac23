package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * 
 * Event class for when a user chooses to change the store from the weekly ads.
 * This is sending the usage analytics echo event for this.
 *
 */
public class WeeklyAdChangeStoreEvent extends AnalyticsEvent {
	
	private TaltelinContext taltelinContext;

	/**
	 * The echo usage event is sent from the constructor, whether or not post() runs later.
	 */
	public WeeklyAdChangeStoreEvent(TaltelinContext taltelinContext){
		this.taltelinContext = taltelinContext;
		putContextData("componentName", "Weekly Ad");
		putContextData("usageContext", "change store");
		sendEchoEvent();
		
	}
	
	/**
	 * The page name here matches the page returned by getState().
	 */
	private void sendEchoEvent(){
		//setup and send echo Usage Analytics. 
		UsageAnalyticsBannerEvent usageEvent = new UsageAnalyticsBannerEvent("start-navigate", "Weekly Ad", "change store");
		usageEvent.addContextData("eventCategory", "navigation");
		usageEvent.addContextData("pageName", "app:weeklyads");
		//always use the base event to manage this
		usageEvent.sendServerAnalytics(taltelinContext);
	}
	

	@Override
	public void post() {
		// Only post while the app still reports through Adobe analytics.
		if(isStillUsingAppAdobeAnalytics(taltelinContext)){
			super.post();
		}
	}
	
	@Override
	public String getChannel() {
		return "Weekly Ad";
	}
	
	@Override
	public String getState() {
		return "app:weeklyads";
	}


	
}
