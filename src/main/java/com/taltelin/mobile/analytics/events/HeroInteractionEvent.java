/*
 * Records a tap on a home hero item by two routes. The constructor fills context data for the
 * Adobe event and sends a usage event through the home page factory. The caller gives the channel
 * and the page, which getState returns.
 */
package com.taltelin.mobile.analytics.events;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.homePage.HomePageUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class HeroInteractionEvent extends AnalyticsEvent {

  private String pageName;
  private String channelName;

  public HeroInteractionEvent(@NonNull String belongingToChannel, @NonNull String eventName,
      @NonNull String contextDitIn, String exitLink, String itemIndex, String
      usageContext, TaltelinContext taltelinContext) {

    this.channelName = belongingToChannel;
    this.pageName = contextDitIn;

    // exitLink must be non-null here despite having no annotation; the lowercased copy goes only
    // into this event's data, and the factory receives the original.
    putContextData("exitLink", exitLink.toLowerCase());
    putContextData("app.event.eventInfo.eventName",
        "hero-click");
    putContextData("app.event.primaryCategory",
        "navigation");
    putContextData("componentName", eventName);
    putContextData("itemIndex", itemIndex);
    // Commas are removed only for this event's data, e.g. "deals, weekly" becomes "deals weekly";
    // the factory gets the unmodified string.
    putContextData("usageContext",
        usageContext.replaceAll(",", ""));

    HomePageUsageAnalyticsEventFactory.buildHeroEvent(exitLink, itemIndex, usageContext,
        contextDitIn, eventName).send(taltelinContext);
  }

  @Override
  public String getChannel() {
    return channelName;
  }

  @Override
  public String getState() {
    return pageName;
  }
}
