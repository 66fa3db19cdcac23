/*
 * Checkout analytics event for an address action. The constructor maps the action to a fixed
 * usage-context phrase, stores it in the context data and keeps it for getState.
 */
package com.taltelin.mobile.analytics.events.addressmanagement;

import com.taltelin.mobile.analytics.AnalyticsEvent;

public class AddAddressEvent extends AnalyticsEvent {

  public enum AddressAction {
    ADD, EDIT, CHANGE
  }

  String
      usageContext;

  public AddAddressEvent(AddressAction addressAction) {
    this.usageContext = getUsageContext(addressAction);

    putContextData("componentName", "fulfillment");
    putContextData("usageContext", usageContext);
  }

  /**
   * Switching on a null action throws NullPointerException; the default branch only guards enum
   * values added later.
   */
  private String getUsageContext(AddressAction addressAction) {
    switch (addressAction) {
      case ADD:
        return "add new address";
      case EDIT:
        return "edit this address";
      case CHANGE:
        return "change this address";
      default:
        throw new IllegalArgumentException("Unknown Address Action");
    }
  }

  @Override
  public String getState() {
    // For example, EDIT gives "step 1 - fulfillment - edit this address".
    return "step 1 - fulfillment - " + usageContext;
  }

  @Override
  public String getChannel() {
    return "checkout";
  }
}
