/*
 * Records a tap-to-call action. The constructor fills tool context data and sends a server usage
 * event with just the component name and number. The channel comes from the caller and is used for
 * both the "ch" data and getChannel.
 */
package com.taltelin.mobile.analytics.events;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.app.ApplicationUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;

public class PhoneNumberClickEvent extends AnalyticsEvent {

  private String channel;

  public PhoneNumberClickEvent(TaltelinContext taltelinContext, String phoneNumber,
      String componentName, String channel) {
    this.channel = channel;

    putContextData("app.event.eventInfo.eventName",
        "tap-to-call");
    putContextData("app.event.primaryCategory",
        "tool");
    putContextData("componentName", componentName);
    // The number is prefixed as-is, e.g. 5551234 becomes "phone_5551234"; a null number yields
    // "phone_null".
    putContextData("toolValue", "phone_" + phoneNumber);
    putContextData("usageContext", "tap to call");
    putContextData("app.event.primaryCategory", "tool");
    putContextData("ch", channel);

    // Sent during construction, independent of whether post is later called.
    ApplicationUsageAnalyticsEventFactory.buildPhoneNumberClickEvent(componentName, phoneNumber)
        .send(taltelinContext);
  }

  @Override
  public String getChannel() {
    return channel;
  }

  @Override
  public String getAction(){
    return "tap to call";
  }
}
