/*
 * Reports navigation back to the weekly ads. getState returns the detail page name given to the
 * two-argument constructor, or "app:weeklyads" when no name was given or it was null.
 */
package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;

/**
 * 
 * Event class for when a user navigates back to the weekly ads
 *
 */
public class WeeklyAdNavigationEvent extends AnalyticsEvent{
	
	public enum Action{BackToAds}
	private String pageName;
	
	public WeeklyAdNavigationEvent(Action action){
		loadContextData(action);
	}

	public WeeklyAdNavigationEvent(Action action, String detailPageName){
		loadContextData(action);
		// loadContextData has already set this usage context for BackToAds, so this call writes
		// the same value again.
		if(action == Action.BackToAds){
			setBackToAdsData();
		}
		this.pageName = detailPageName;
	}
	
	@Override
	public String getState(){
		if(pageName != null){
			return pageName;
		}
		return "app:weeklyads";
	}
	
	private void loadContextData(Action action){
		putContextData("timestamp", getAnalyticsTimeStamp());
		putContextData("componentName", "Weekly Ad");
		if(action == Action.BackToAds){
			setBackToAdsData();
		}
	}
	
	private void setBackToAdsData(){
		putContextData("usageContext", "back to weekly ads");
	}
	 
	@Override
	public String getChannel() {
		return "Weekly Ad";
	}
}
