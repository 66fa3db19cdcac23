/*
 * Analytics event for the home channel that records the given exit link as context data under a
 * fixed action code.
 */
package com.taltelin.mobile.analytics.events;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class ClickListInteractionEvent extends AnalyticsEvent {

  public ClickListInteractionEvent(String exitLink) {
    putContextData("exitLink", exitLink);
  }

  @Override
  public String getAction() {
    return "e55";
  }

  @Override
  public String getChannel() {
    return "home";
  }

}
