/*
 * Records a weekly ad onboarding acknowledgement: the fixed "gotit_" choice and the onboarding
 * item's index, stored as a string with no offset.
 */
package com.taltelin.mobile.analytics.events.circular;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class WeeklyAdOnboardingEvent extends AnalyticsEvent{

	private static final String GOT_IT_ACTION = "gotit_";

	public WeeklyAdOnboardingEvent(int itemIndex) {
		
		putContextData("onboardingChoice", GOT_IT_ACTION);
		putContextData("componentName", "weeklyad");
		putContextData("usageContext", "onboarding");
		putContextData("itemIndex", Integer.toString(itemIndex));
	}
	
	@Override
	public String getChannel(){
		return "Weekly Ad";
	}
}
