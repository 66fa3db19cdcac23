/*
 * Reports a delivery-address error in checkout by two routes. The constructor fills the Adobe
 * error data and immediately sends a nested usage event carrying the same message and URL. post
 * forwards the Adobe event only while the stored context still calls for it. Both routes omit the
 * service URL when it is null or empty.
 */
package com.taltelin.mobile.analytics.events.addressmanagement;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

import org.apache.commons.lang3.StringUtils;

public class AddressErrorEvent extends AnalyticsEvent {

  private final TaltelinContext taltelinContext;

  public AddressErrorEvent(TaltelinContext taltelinContext, String errorMessage, String serviceUrl) {
    this.taltelinContext = taltelinContext;

    putContextData("app.event.primaryCategory",
        "error");
    putContextData("app.event.eventInfo.eventName",
        "log-error");
    putContextData("componentName",
        "delivery address");
    putContextData("usageContext",
        "log error");
    putContextData("errorMessage", errorMessage);
    putContextData("errorName",
        "delivery address error");
    // StringUtils.isEmpty is true for both null and "", so in either case errorServiceURL is left
    // out entirely rather than stored blank.
    if (!StringUtils.isEmpty(serviceUrl)) {
      putContextData("errorServiceURL", serviceUrl);
    }
    // Sent during construction, before and regardless of any later post call.
    new AddressErrorUsageEvent(errorMessage, serviceUrl).sendServerAnalytics(taltelinContext);
  }

  @Override
  public void post() {
    // The context is read at post time, so this decision can differ from the state at
    // construction.
    if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
      super.post();
    }
  }

  @Override
  public String getAction() {
    return "error";
  }

  @Override
  public String getChannel() {
    return "checkout";
  }

  /**
   * Server-side counterpart of the outer event. It is static, so it needs no outer instance and
   * can be built on its own with just a message and URL.
   */
  public static class AddressErrorUsageEvent
      extends UsageAnalyticsBannerEvent {


    public AddressErrorUsageEvent(String errorMessage, String serviceUrl) {
      // Uses the same event name, component name and usage-context strings as the outer event's
      // Adobe data.
      super("log-error",
          "delivery address",
          "log error");

      addContextData("eventCategory",
          "error");
      addContextData("errorMessage", errorMessage);
      addContextData("errorName",
          "delivery address error");
      // Fixed page name for this event, unlike the outer event, which supplies no state.
      addContextData("pageName",
          "app:checkout:delivery-address:edit-address");
      if (!StringUtils.isEmpty(serviceUrl)) {
        addContextData("errorServiceURL", serviceUrl);
      }
    }
  }
}
