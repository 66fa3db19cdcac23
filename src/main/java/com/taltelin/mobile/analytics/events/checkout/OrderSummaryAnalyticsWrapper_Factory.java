/*
 * Dagger factory for OrderSummaryAnalyticsWrapper, which takes no dependencies. create hands out
 * one shared factory. get, provideInstance and newOrderSummaryAnalyticsWrapper each build a new
 * wrapper.
 */
package com.taltelin.mobile.analytics.events.checkout;

import dagger.internal.Factory;

public final class OrderSummaryAnalyticsWrapper_Factory
    implements Factory<OrderSummaryAnalyticsWrapper> {

    /**
     * The factory holds no state, so every create call returns this one eagerly built instance.
     */
    private static final OrderSummaryAnalyticsWrapper_Factory INSTANCE
            = new OrderSummaryAnalyticsWrapper_Factory();

    @Override
    public final OrderSummaryAnalyticsWrapper get() {
        // Delegates to provideInstance, so each get returns a new wrapper, not a cached one.
        return provideInstance();
    }

    /**
     * @return OrderSummaryAnalyticsWrapper
     */
    public static OrderSummaryAnalyticsWrapper provideInstance() {
        return new OrderSummaryAnalyticsWrapper();
    }

    /**
     * @return OrderSummaryAnalyticsWrapper_Factory
     */
    public static OrderSummaryAnalyticsWrapper_Factory create() {
        return INSTANCE;
    }

    /**
     * @return OrderSummaryAnalyticsWrapper
     */
    public static OrderSummaryAnalyticsWrapper newOrderSummaryAnalyticsWrapper() {
        return new OrderSummaryAnalyticsWrapper();
    }
}
