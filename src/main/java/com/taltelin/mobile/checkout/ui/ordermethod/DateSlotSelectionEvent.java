/*
 * Analytics event for choosing or changing an order's reservation date and time slot. The
 * constructor does all the work. It derives the fulfillment method and the component label and
 * fills this event's context data. It then builds a DateSlotSelectionUsageAnalytic from the same
 * values and sends it at once through the context. The action passed in decides both the component
 * label and the page state that getState reports.
 */
package com.taltelin.mobile.checkout.ui.ordermethod;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analytics.events.checkout.CheckoutStepOneComplete;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.store.model.ShoppingContext;

/**
 * Event to be executed when a user has selected/changed the reservation date and time slot for an order.
 */
public class DateSlotSelectionEvent extends AnalyticsEvent {
    /**
     * Event name for the usage analytic; the context data writes the same literal directly.
     */
    private static final String EVENT_NAME = "select-date";

    /**
     * Picks both the state and the component labels: CHANGE_TIME, RESERVE and CONTINUE map to
     * their own strings, and any other action maps to fulfillment.
     */
    private CheckoutStepOneComplete.Action action;

    /**
     * Constructor
     */
    DateSlotSelectionEvent(TaltelinContext context,
                           @NonNull FulfillmentOption option,
                           @NonNull FulfillmentType methodType,
                           String basketID,
                           int index,
                           CheckoutStepOneComplete.Action action,
                           int numberOfVisibleSlots) {
        super();
        // Assigned before anything else because getState, called below for the usage analytic,
        // switches on it.
        this.action = action;

        // Reported one-based: the slot at index 0 is sent as itemIndex 1.
        int itemIndex = index + 1;
        String fulfillmentMethod = getFulfillmentMethod(context, methodType);

        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName", "select-date");
        // The raw basket id is encoded before it is stored, both here and in the usage analytic.
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));
        putContextData("componentName", getComponent(action));
        putContextData("fulfillmentMethod", fulfillmentMethod);
        putContextData("itemIndex", itemIndex);
        putContextData("numberOfAvailableTimeslots", option.getNoOfAvailableTimeSlots());
        putContextData("visibleTimeslots", numberOfVisibleSlots);
        putContextData("sameDayFlag", option.isSameDay());
        putContextData("usageContext", "select date");

        // Built from the same derived values; for action RESERVE the component is reserve time and
        // the page name is app:home:reserve-time.
        DateSlotSelectionUsageAnalytic dateSlotSelectionUsageAnalytic = new DateSlotSelectionUsageAnalytic(
                EVENT_NAME,
                getComponent(action),
                getState(),
                "select date",
                basketID,
                itemIndex,
                fulfillmentMethod,
                option,
                numberOfVisibleSlots);

        // Fires during construction, so creating the event always sends this usage analytic,
        // whatever later happens to the event itself.
        dateSlotSelectionUsageAnalytic.send(context);
    }

    @SuppressWarnings("HardcodedText")
    private static String getFulfillmentMethod(TaltelinContext context, @NonNull FulfillmentType methodType) {
        StoreManagerComponent storeManager = context.getComponent(StoreManagerComponent.class);

        ShoppingContext checkoutStore = storeManager.getCheckoutShoppingContext();

        // A checkout store with locker pickup reports locker pickup whatever methodType says;
        // otherwise the type's own analytic string is used.
        if (checkoutStore.getLocation().getDestination().getStore().isLockerPickupAvailable()) {
            return "locker pickup";
        }

        return methodType.getAnalyticString();
    }

    @SuppressWarnings("HardcodedText")
    @Override
    public String getState() {
        switch (action) {
            case CHANGE_TIME:
                return "app:home:change-time";
            case RESERVE:
                return "app:home:reserve-time";
            case CONTINUE:
                return "app:checkout:clicklist:fulfillment";
            default:
                return "fulfillment";
        }
    }

    private String getComponent(CheckoutStepOneComplete.Action action) {
        switch (action) {
            case CHANGE_TIME:
                return "change time";
            case RESERVE:
                return "reserve time";
            case CONTINUE:
                return "checkout step 1";
            default:
                return "fulfillment";
        }
    }

    @SuppressWarnings("HardcodedText")
    @Override
    public String getAction() {
        return "select date";
    }

    public static class DateSlotSelectionUsageAnalytic extends UsageAnalyticsBannerEvent {
        /**
         * Constructor
         *
         * @param event       The event name
         * @param component   The component
         * @param myAction    The event action
         */
        public DateSlotSelectionUsageAnalytic(String event, String component, String pageName, String myAction, String basketId, int itemIndex, String fulfillmentMethod, FulfillmentOption option, int numberOfVisibleSlots) {
            // myAction goes to the superclass, while the context data records select date and the
            // caller's page name, which DateSlotSelectionEvent supplies from getState.
            super(event, component, myAction);
            addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
            addContextData("eventCategory", "checkout");
            addContextData("fulfillmentMethod", fulfillmentMethod);
            addContextData("itemIndex", itemIndex);
            addContextData("myAction", "select date");
            addContextData("numberOfAvailableTimeslots", option.getNoOfAvailableTimeSlots());
            addContextData("visibleTimeslots", numberOfVisibleSlots);
            addContextData("sameDayFlag", option.isSameDay());
            addContextData("pageName", pageName);
        }
    }
}
