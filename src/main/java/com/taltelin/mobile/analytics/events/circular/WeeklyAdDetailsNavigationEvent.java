package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

/**
 * Navigation event class for navigation event done on the weekly ad details page.
 * 
 *
 */
public class WeeklyAdDetailsNavigationEvent extends AnalyticsEvent { 
	
	public enum Action {PrintViewStartNavigate, ListViewStartNavigate }
	
	private TaltelinContext taltelinContext;
	private Action action;
	
	
	/**
	 * @param action - the action enum of the navigation.
	 * @param taltelinContext - for sending the legacy echo usage analytics
	 */
	public WeeklyAdDetailsNavigationEvent(TaltelinContext taltelinContext, Action action) {
		String usageContext;
		String pageNameForUsageAnalytics;
		
		// The print view action reports the list-view page, and the list view action reports the
		// print-view page; getState() keeps the same pairing.
		if (action == Action.PrintViewStartNavigate) { 
			usageContext = "print view";
			pageNameForUsageAnalytics = "app:weeklyads:weeklyad-listview";
		} else { // assume roll-up ListViewStartNavigate
			usageContext = "list view";
			pageNameForUsageAnalytics = "app:weeklyads:weeklyad-printview";
		}
		putContextData("componentName", "Weekly Ad");
		putContextData("usageContext", usageContext);
		this.action    = action;
		this.taltelinContext = taltelinContext;
		sendEchoAnalytics(usageContext, pageNameForUsageAnalytics);
	}
	
	@Override
	public String getChannel() {
		return "Weekly Ad";
	}
	
	
	/**
	 * Must stay in step with the page names the constructor picks; a null action falls back to the
	 * parent's state.
	 */
	@Override
	public String getState(){
		if (action == Action.PrintViewStartNavigate){
			return "app:weeklyads:weeklyad-listview";
		}else{
			if (action == Action.ListViewStartNavigate ){
				return "app:weeklyads:weeklyad-printview";
			}else{
				return super.getState();
			}
		}
	}

	
	private void sendEchoAnalytics(String usageContext, String pageName) {
		//setup and send echo Usage Analytics. 
		UsageAnalyticsBannerEvent usageEvent = new UsageAnalyticsBannerEvent("start-navigate", "Weekly Ad", usageContext);
		usageEvent.addContextData("eventCategory", "navigation");
		usageEvent.addContextData("pageName", pageName);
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

}
