/*
 * Records the completion of checkout step one, or of a change or reservation of a time slot, for
 * one of the Action values. The constructor derives the component name, usage context,
 * modification type and event name from the action and the confirmDetails flag, and looks up the
 * fulfillment method through the store. It also finds the first reserved time slot to describe its
 * time and remaining capacity. These go into this event's context data and into a
 * CheckoutStepOneUsageAnalytic that is sent with the same context. getState and getAction read the
 * action and dialog flag saved at the start.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.cart.utils.CartUtils;
import com.taltelin.mobile.checkout.domain.FulfillmentOption;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;
import com.taltelin.mobile.util.StringUtil;

public class CheckoutStepOneComplete extends AnalyticsEvent {


    /**
     * Together with the action, decides whether getAction reports a component name or null.
     */
    private boolean isFromDialogBox;

    private Action action;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getState() {
        return getPageName(action);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAction() {
        // Only an event that came from a dialog, or a CONTINUE action, reports an action; for
        // example, RESERVE outside a dialog returns null.
        if(isFromDialogBox || action == Action.CONTINUE) {
            return getComponent(action);
        }
        return null;
    }

    /**
     * Constructs and posts the checkout step one complete event.
     */
    public CheckoutStepOneComplete(@NonNull final TaltelinContext taltelinContext,
                                   final boolean isFromDialogBox,
                                   final boolean smsOptIn,
                                   @NonNull final String basketId,
                                   @NonNull final Action action,
                                   @NonNull FulfillmentType fulfillmentType,
                                   @NonNull FulfillmentOption reservation,
                                   boolean confirmDetails,
                                   String deliveryService) {

        this.action = action;
        this.isFromDialogBox = isFromDialogBox;
        String componentName = getComponent(action);
        // confirmDetails overrides the action for both the usage context and the event name, so a
        // confirmed RESERVE still uses confirm fulfillment details as its event name.
        String usagecontext = confirmDetails ? "confirm fulfillment details":"continue checkout";
        String modificationType = getOrderType(action, reservation, confirmDetails);
        String msgEvent = confirmDetails? "confirm fulfillment details" : getEventName(action);
        // These defaults reach the usage record when no slot is reserved: an empty time slot and
        // the no-capacity text.
        String fulfillmentTimeSlot = "";
        String remainingSpots = "instacart no capacity provided";

        String method=getFulfillmentMethod(taltelinContext,fulfillmentType);

        putContextData("app.event.primaryCategory", "checkout");
        putContextData("app.event.eventInfo.eventName",  msgEvent);
        putContextData( "componentName", componentName);
        putContextData( "usageContext", usagecontext);
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
        putContextData("fulfillmentMethod", method);
        putContextData("modificationType", getOrderType(action, reservation, confirmDetails));
        // A null or blank delivery service is left out entirely rather than stored empty.
        if(!StringUtil.isNullOrBlank(deliveryService)) {
            putContextData("deliveryService", deliveryService);
        }
        // The confirm page gets the same-day flag, and every other path gets an event99 entry
        // built from the encoded basket id instead.
        if(confirmDetails) {
            putContextData("sameDayFlag", reservation.isSameDay());
        } else {
            putContextData("&&events","event99:"+CartAnalyticsUtils.encodeBasketId(basketId));
        }
        if(action == Action.CONTINUE){
            putContextData("textPreference", "text message opt in_"+smsOptIn);
        }

        // Only the first slot marked reserved is used; when there is none, the time slot and
        // remaining spots keys are not stored on this event.
        FulfillmentOption.TimeSlot timeSlot = getReservedSlot(reservation);
        if(timeSlot != null){

            // A slot without display text gives the pickup date, begin time and end time joined by
            // commas; otherwise the pickup date is joined with the display text.
            fulfillmentTimeSlot = StringUtil.isNullOrBlank(timeSlot.getDisplayText())
                ? reservation.getPickupDate() + ", " + timeSlot.getPickupBeginTime()
                + ", " + timeSlot.getPickupEndTime()
                : reservation.getPickupDate() + ", " + timeSlot.getDisplayText();

            remainingSpots = getAvailableCapacity(timeSlot);

            putContextData("fulfillmentTimeSlot", fulfillmentTimeSlot);
            putContextData("remainingSpots", remainingSpots);
        }

        // reservation.isSameDay is read again for the usage record, so the reservation must be
        // non-null here as well as in getOrderType and getReservedSlot.
        CheckoutStepOneUsageAnalytic usage = new CheckoutStepOneUsageAnalytic(msgEvent,
                confirmDetails, deliveryService,reservation.isSameDay(),fulfillmentTimeSlot,method,modificationType, componentName, usagecontext,  basketId,
                getPageName(action), smsOptIn, remainingSpots);
        usage.send(taltelinContext);

    }

    /**
     * Returns the fulfillment method reported to analytics; elvetro at a store with
     * locker pickup is reported as locker pickup.
     */
    private String getFulfillmentMethod(TaltelinContext ctx, FulfillmentType fulfillmentType) {
        // The context's store manager must have a checkout shopping context with a store
        // destination, because the getter chain is not null-checked; only ELVETRO at a store
        // offering locker pickup is relabeled.
        StoreManagerComponent smc = ctx.getComponent(StoreManagerComponent.class);
        if((smc.getCheckoutShoppingContext().getLocation().getDestination().getStore().isLockerPickupAvailable()) && (FulfillmentType.ELVETRO==fulfillmentType))
            return "locker pickup";
        return fulfillmentType.getAnalyticString();
    }

    private String getAvailableCapacity(FulfillmentOption.TimeSlot timeSlot) {
        // A null capacity and the NO_AVAILABLE_CAPACITY marker both produce the same text as the
        // constructor's default; any other value is sent as its decimal string.
        Integer capacity = timeSlot.getAvailableCapacity();
        if(null == capacity || capacity.equals(FulfillmentOption.TimeSlot.NO_AVAILABLE_CAPACITY)){
            return "instacart no capacity provided";
        }
        return String.valueOf(capacity);
    }

    private String getOrderType(Action action,
                                @NonNull FulfillmentOption reservation,
                                boolean confirmDetails) {

        // Same-day is decided by whether the first part of the formatted pickup date is Today,
        // independently of reservation.isSameDay.
        boolean sameDay = CartUtils.formatFulfillmentDate(reservation.getPickupDate())[0].equals("Today");
        // For example, RESERVE without confirmDetails on a same-day slot gives reservesdorder, and
        // with confirmDetails it gives reserve whatever the day. CONTINUE and the account actions
        // take the default branch, which uses the reserve strings.
        switch (action){
            case RESERVE: return confirmDetails? "reserve": sameDay ? RESERVES_D_ORDER: RESERVE_ORDER;
            case CHANGE_TIME: return confirmDetails? "change" : sameDay ? CHANGES_D_ORDER : CHANGE_ORDER;
            default: return sameDay ? RESERVES_D_ORDER: RESERVE_ORDER;
        }
    }

    /**
     * The account actions are not listed, so they fall through to FULFILLMENT_CONTINUE, the same
     * as CONTINUE.
     */
    private String getEventName(Action action){
        switch (action){
            case RESERVE: return RESERVE_TIME_CHECKOUT;
            case CHANGE_TIME: return CHANGE_TIME_CHECKOUT;
            case CONTINUE: return FULFILLMENT_CONTINUE;

        }
        return FULFILLMENT_CONTINUE;
    }

    /**
     * Every Action value has a case, so the fulfillment fallback after the switch is used for no
     * current value.
     */
    private String getComponent(Action action){
        switch (action){
            case RESERVE:return "reserve time";
            case CHANGE_TIME:return "change time";
            case CONTINUE:return "checkout step 1";
            case INSTACART_CONFIRMATION:return "instacart account";
            case INSTACART_CREATE_ACCOUNT:return "instacart account";
        }
        return "fulfillment";
    }

    /**
     * The result serves as getState's value and as the usage record's pageName, so each action
     * reports the same page in both.
     */
    private String getPageName(Action action){
        switch (action){
            case RESERVE:return "app:home:reserve-time";
            case CHANGE_TIME:return "app:home:change-time";
            case CONTINUE: return "app:checkout:clicklist:fulfillment";
            case INSTACART_CONFIRMATION: return "app:checkout:clicklist:instacart-account-confirmation";
            case INSTACART_CREATE_ACCOUNT: return "app:checkout:clicklist:instacart-account";
        }
        return "fulfillment";
    }

    /**
     * Returns the first reserved time slot of the reservation, or null if none is reserved.
     */
    private FulfillmentOption.TimeSlot getReservedSlot(FulfillmentOption reservation) {
        // Iterates getTimeSlotList directly, so the list must be non-null; an empty list, or one
        // with no reserved slot, yields null.
        for (FulfillmentOption.TimeSlot slot : reservation.getTimeSlotList()) {
            if (slot.isReserved()) {
                return slot;
            }
        }
        return null;
    }

    @Override
    public  String getChannel() { return "checkout"; }


    public static class CheckoutStepOneUsageAnalytic extends
            UsageAnalyticsBannerEvent {
        /**
         * Encodes the basket id itself, so callers pass the raw id, as the outer constructor does.
         */
        public CheckoutStepOneUsageAnalytic(@NonNull String event,
                                            boolean isConfirmDetailsPage,
                                            @Nullable String deliveryService,
                                            boolean sameDay,
                                            @Nullable String fulfillmentTimeSlot,
                                            @NonNull String fulfillmentMethod,
                                            @NonNull String modificationType,
                                            @NonNull String componentName,
                                            @NonNull String usecontext, @NonNull String basketId,
                                            @NonNull String pageName,
                                            boolean smsOptIn,
                                            @NonNull String remainingSpots) {
            super(event, componentName, usecontext);
            addContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketId));
            addContextData("eventCategory", "checkout");
            addContextData("remainingSpots", remainingSpots);
            addContextData("pageName", pageName);
            addContextData("fulfillmentMethod", fulfillmentMethod);
            addContextData("modificationType", modificationType);
            // Tests the event name rather than the action, so a confirmed CONTINUE gets no text
            // preference here, while unconfirmed account actions, whose event name is
            // FULFILLMENT_CONTINUE, do get one.
            if(event.equals(FULFILLMENT_CONTINUE))
                addContextData("textPreference", "text message opt in_"+smsOptIn);
            if(componentName.equals("change time") || componentName.equals("reserve time"))
                addContextData("myAction",componentName);
            if(!StringUtil.isNullOrBlank(deliveryService)) {
                addContextData("deliveryService", deliveryService);
            }
            // Outside the confirm page, neither the same-day flag nor the time slot goes into the
            // usage record, and inside it the slot is added only when non-blank.
            if(isConfirmDetailsPage) {
                addContextData("sameDayFlag", sameDay);
                if(!StringUtil.isNullOrBlank(fulfillmentTimeSlot)){
                    addContextData("fulfillmentTimeSlot",fulfillmentTimeSlot);
                }
            }
        }
    }

    /**
     * Items that can be acted on in the checkout steps.
     */
    public enum Action {
        CONTINUE, CHANGE_TIME, RESERVE, INSTACART_CREATE_ACCOUNT, INSTACART_CONFIRMATION
    }

    /**
     * Modification types chosen by getOrderType; the forms with sd are used when the pickup date
     * formats as Today.
     */
    public static final String CHANGES_D_ORDER = "changesdorder";
    public static final String RESERVES_D_ORDER = "reservesdorder";
    public static final String CHANGE_ORDER = "changeorder";
    public static final String RESERVE_ORDER = "reserveorder";

    /**
     * Event names chosen by getEventName; FULFILLMENT_CONTINUE is also the value the usage record
     * compares against before adding the text preference.
     */
    public static final String FULFILLMENT_CONTINUE = "fulfillment-continue";
    public static final String CHANGE_TIME_CHECKOUT = "change-time-checkout";
    public static final String RESERVE_TIME_CHECKOUT = "reserve-time-checkout";

}
