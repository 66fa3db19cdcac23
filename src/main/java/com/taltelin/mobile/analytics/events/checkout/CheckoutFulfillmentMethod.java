/*
 * Records the fulfillment method chosen in checkout step one. The constructor maps the
 * CheckoutStepOneComplete.Action to a component name and then maps that component name to the page
 * name that getState returns, so the two switches must agree on the strings change time and
 * reserve time. The method string comes from the store reached through StoreManagerComponent
 * together with the fulfillment type. It is written into this event's context data and into a
 * CheckoutFulfillmentMethodUsageAnalytic that is sent with the same context.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.checkout.domain.FulfillmentType;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.store.StoreManagerComponent;

/**
 * Records which fulfillment method was chosen; elvetro at a store with locker pickup is reported
 * as locker pickup.
 */
public class CheckoutFulfillmentMethod extends AnalyticsEvent {
    /**
     * usage analytics.
     */
    public static class CheckoutFulfillmentMethodUsageAnalytic
        extends UsageAnalyticsBannerEvent{


         /**
          * A static nested class can read the outer class's private constants, which supply the
          * event name and usage context here; ch and myAction carry the fixed checkout channel and
          * the spaced event text.
          */
         public CheckoutFulfillmentMethodUsageAnalytic(
                @NonNull String fulfillmentMethod, @NonNull String component, @NonNull String pageName) {
            super(CHOOSE_FULFILLMENT_EVENT_ANALYTIC, component, CHOOSE_FULFILLMENT_EVENT);
            addContextData("eventCategory", "checkout");
            addContextData("fulfillmentMethod",fulfillmentMethod);
            addContextData("pageName", pageName);
            addContextData("ch",
                "checkout");

            addContextData("myAction", CHOOSE_FULFILLMENT_EVENT);
        }
    }

    private static final String CHOOSE_FULFILLMENT_EVENT = "choose fulfillment method";
    private static final String CHOOSE_FULFILLMENT_EVENT_ANALYTIC = "choose-fulfillment-method";
    private String pageName;

    public CheckoutFulfillmentMethod(@NonNull final TaltelinContext ctx,
                                     @NonNull final FulfillmentType fulfillmentType,
                                     @NonNull CheckoutStepOneComplete.Action value){
        // pageName is derived from component, so this order is required; for example, RESERVE
        // gives reserve time, which then gives app:home:reserve-time.
        String component = getComponent(value);
        pageName = getPageName(component);

        String event = CHOOSE_FULFILLMENT_EVENT_ANALYTIC;
        String categoryName = "checkout";

        putContextData("app.event.primaryCategory", categoryName);
        putContextData("app.event.eventInfo.eventName", event);
        putContextData("componentName", component);
        putContextData("usageContext", CHOOSE_FULFILLMENT_EVENT);

        // The context's StoreManagerComponent must have a checkout shopping context with a store
        // destination, because the chain of getters it goes through is not null-checked.
        String method=getFulfillmentType(ctx,fulfillmentType);
        putContextData("fulfillmentMethod", method);

        new CheckoutFulfillmentMethodUsageAnalytic(
                method, component,
                pageName).send(ctx);
    }

    /**
     * Only the elvetro type at a store offering locker pickup is relabeled; every other case,
     * including elvetro at other stores, returns the type's own analytic string.
     */
    private String getFulfillmentType(TaltelinContext context, FulfillmentType fulfillmentType) {
       StoreManagerComponent smc = context.getComponent(StoreManagerComponent.class);
       if((smc.getCheckoutShoppingContext().getLocation().getDestination().getStore().isLockerPickupAvailable())&&(fulfillmentType.getAnalyticString()== FulfillmentType.ELVETRO.getAnalyticString()))
           return "locker pickup";
        return fulfillmentType.getAnalyticString();
    }

    /**
     * CONTINUE, both account actions and any action not listed fall to checkout step 1, so only
     * CHANGE_TIME and RESERVE produce distinct components.
     */
    private String getComponent(CheckoutStepOneComplete.Action action){
        switch (action){

            case CONTINUE:return "checkout step 1";
            case CHANGE_TIME:return "change time";
            case RESERVE:return "reserve time";
            case INSTACART_CREATE_ACCOUNT: return "checkout step 1";
            case INSTACART_CONFIRMATION: return "checkout step 1";
        }
        return "checkout step 1";
    }

    /**
     * Keys off the component string from getComponent rather than the action; anything other than
     * the two time components maps to the fulfillment page.
     */
    private String getPageName(String value){
        switch (value){
            case "change time":return "app:home:change-time";
            case "reserve time":return "app:home:reserve-time";
        }
        return "app:checkout:clicklist:fulfillment";
    }

    @Override
    public String getState() {
        return pageName;
    }
    @Override
    public  String getChannel() { return "checkout"; }


}
