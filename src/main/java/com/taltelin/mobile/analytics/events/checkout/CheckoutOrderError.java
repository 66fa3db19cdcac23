/*
 * Records a failed order release during checkout payment. The constructor requires a non-null
 * basket id and fills this event's context data with a fixed error name, a fixed service path and
 * the given message. It then sends a CheckoutOrderUsageEvent through sendServerAnalytics. Both
 * records carry the basket id after CartAnalyticsUtils.encodeBasketId. post forwards to the base
 * post only when the stored context passes the check.
 */
package com.taltelin.mobile.analytics.events.checkout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taltelin.mobile.analytics.AnalyticsEvent;
import com.taltelin.mobile.analytics.events.cart.CartAnalyticsUtils;
import com.taltelin.mobile.analyticsmanager.usageanalytics.model.UsageAnalyticsBannerEvent;
import com.taltelin.mobile.context.TaltelinContext;

import java.util.Objects;

public class CheckoutOrderError extends AnalyticsEvent{
    private final TaltelinContext taltelinContext;

    public static class CheckoutOrderUsageEvent extends UsageAnalyticsBannerEvent {


         /**
          * Stores the basket id as given, so callers pass it already encoded, as the outer
          * constructor does; the message may be null.
          */
         public CheckoutOrderUsageEvent(@Nullable String errorMessage,@NonNull final String basketId) {
            super("log-error", "payment", "log error");
            addContextData("errorName", "release order error");
            addContextData("errorServiceURL", "/mobilecheckout/api/v1/order/release");
            addContextData("errorMessage", errorMessage);
            addContextData("basketID", basketId);
            addContextData("pageName", "app:checkout:clicklist:review");
        }
    }

    public CheckoutOrderError(@NonNull final TaltelinContext ctx,
                              @Nullable String errorMessage,
                              @NonNull final String basketID){
        this.taltelinContext = ctx;
        // Throws NullPointerException for a null basket id before any context data is stored or
        // anything is sent.
        Objects.requireNonNull(basketID);

        putContextData("app.event.eventInfo.eventName", "log-error");
        putContextData("componentName", "payment");
        putContextData("usageContext", "log error");
        putContextData("errorName", "release order error");
        putContextData("errorServiceURL", "/mobilecheckout/api/v1/order/release");
        putContextData("errorMessage", errorMessage);
        putContextData("basketID", CartAnalyticsUtils.encodeBasketId(basketID));

        CheckoutOrderUsageEvent ev = new CheckoutOrderUsageEvent(errorMessage,CartAnalyticsUtils.encodeBasketId(basketID));
        ev.sendServerAnalytics(ctx);

    }

    @Override
    public void post() {
        // Relies on the context saved in the constructor, and skips posting when the check on that
        // context fails.
        if (isStillUsingAppAdobeAnalytics(taltelinContext)) {
            super.post();
        }
    }

    @Override
    public  String getChannel() { return "checkout"; }


}
