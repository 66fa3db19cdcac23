/*
 * Records the start of a navigation. commonInit stores the page name and context, puts the usage
 * context, component name and an optional item index into this event, and sends a banner event to
 * the server at once. post later forwards to the superclass only when
 * isStillUsingAppAdobeAnalytics reports true for the stored context.
 */
package com.taltelin.mobile.analytics.events.common;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

public class StartNavigateEvent extends AnalyticsEvent {

	private String mPageName;

	private TaltelinContext taltelinContext;

	public StartNavigateEvent(TaltelinContext taltelinContext, final String usageContext,
                                final String componentName, final String pageName) {
		// Passing 0 as the index means no itemIndex is recorded, because only positive values are
		// added.
		commonInit(taltelinContext, usageContext, componentName, pageName, 0);
	}

	public StartNavigateEvent(TaltelinContext taltelinContext, final String usageContext,
							  final String componentName, final String pageName, final int itemIndex) {
		commonInit(taltelinContext, usageContext, componentName, pageName, itemIndex);
	}

	private void commonInit(TaltelinContext taltelinContext, final String usageContext,
							final String componentName, final String pageName, final int itemIndex) {
		final String eventAction = "start-navigate";
		final String category = "navigation";
		mPageName = pageName;
		this.taltelinContext = taltelinContext;

		putContextData("usageContext", usageContext);
		putContextData("componentName", componentName);
		// The index is recorded as given, with no one-based shift. Values of 0 or below are
		// dropped from both this event and the banner.
		if (itemIndex > 0) {
			putContextData("itemIndex", itemIndex);
		}

		UsageAnalyticsBannerEvent usageAnalyticsBannerEvent = new UsageAnalyticsBannerEvent(eventAction, componentName, usageContext) {
			{
				addContextData("eventCategory", category);
				addContextData("pageName", pageName);
				if (itemIndex > 0) {
					addContextData("itemIndex", itemIndex);
				}
			}
		};

		usageAnalyticsBannerEvent.sendServerAnalytics(taltelinContext);
	}

    @Override
	public String getState() {
		return mPageName;
	}

    // Only send event to Adobe if the app is still using Adobe analytics
	@Override
	public void post() {
		if( isStillUsingAppAdobeAnalytics(taltelinContext)) {
			super.post();
		}
	}
}
