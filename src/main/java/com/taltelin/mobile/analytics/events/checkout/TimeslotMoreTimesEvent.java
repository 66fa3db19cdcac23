/*
 * Records that the user asked to see more timeslots, with the channel as componentName and the
 * given page name as the state. Constructing the event also sends a checkout factory event right
 * away.
 */
package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.checkout.CheckoutEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class TimeslotMoreTimesEvent extends AnalyticsEvent {
	private String pageName;

	public TimeslotMoreTimesEvent(TaltelinContext context, String channel, String pageName){
		this.pageName = pageName;
		putContextData("usageContext", "more times");
		putContextData("componentName", channel);
		CheckoutEventFactory.buildViewMoreTimeslotsEvent(channel, pageName).send(context);
	}
	
	@Override
	public String getState(){
		return pageName;
	}
}
