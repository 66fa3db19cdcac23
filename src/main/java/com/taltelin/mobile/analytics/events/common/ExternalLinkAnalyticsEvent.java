/*
 * Records the user leaving the app for an external URL. commonInit fills this event's context data
 * and immediately sends a banner event to the server. The inherited post path then runs only while
 * isStillUsingAppAdobeAnalytics reports true for the stored context. When a page name is given, it
 * appears in both getState and the banner event.
 */
package com.taltelin.mobile.analytics.events.common;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class ExternalLinkAnalyticsEvent extends AnalyticsEvent {

	private String pageName;
	private TaltelinContext taltelinContext;

	/**
	 * With this constructor pageName stays null, so the banner leaves out pageName and getState
	 * returns null.
	 */
	public ExternalLinkAnalyticsEvent(TaltelinContext taltelinContext, final String url, final String componentName) {
		this.taltelinContext = taltelinContext;
		commonInit(taltelinContext, url, componentName);
	}

	public ExternalLinkAnalyticsEvent(TaltelinContext taltelinContext, final String url,
                                        final String componentName, String pageName) {
		// taltelinContext and pageName are set before commonInit because the anonymous event and
		// post() read them.
		this.taltelinContext = taltelinContext;
		this.pageName = pageName;
        commonInit(taltelinContext, url, componentName);
	}

	private void commonInit(TaltelinContext taltelinContext, final String url,
                               final String componentName) {
		final String action = "exit-app";
        final String usageContext = "exit app";
        final String eventCategory = "navigation";

        putContextData("app.event.primaryCategory", eventCategory);
        putContextData("app.event.eventInfo.eventName", action);
        putContextData("componentName", componentName);
        putContextData("exitLink", url);
        putContextData("usageContext", usageContext);

        UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent(action, componentName, usageContext) {
			{
				addContextData("eventCategory", eventCategory);
				addContextData("exitLink", url);
				// myAction carries the same text as usageContext.
				addContextData("myAction", usageContext);
				// A null page name is left out of the banner rather than sent as null.
				if (ExternalLinkAnalyticsEvent.this.pageName != null) {
					addContextData("pageName", ExternalLinkAnalyticsEvent.this.pageName);
				}
			}
		};

		usageAnalyticsBannerEvent.sendServerAnalytics(taltelinContext);
	}

    // Only send event to Adobe if the app is still using Adobe analytics
	@Override
	public void post() {
		if( isStillUsingAppAdobeAnalytics(taltelinContext)) {
			super.post();
		}
	}

	@Override
	public String getState() {
		return pageName;
	}

	/**
	 * The action returned here is the usage-context text, not the exit-app event name that was put
	 * into the context data.
	 */
	@Override
    public String getAction() {
		return "exit app";
	}
}
