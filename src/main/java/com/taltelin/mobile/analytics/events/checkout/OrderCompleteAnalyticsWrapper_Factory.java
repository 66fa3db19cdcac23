package com.taltelin.mobile.analytics.events.checkout;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get call creates a new wrapper, using whatever the provider returns at that
 * moment.
 */
public final class OrderCompleteAnalyticsWrapper_Factory
    implements Factory<OrderCompleteAnalyticsWrapper> {

    private final Provider<TaltelinContext> kontextProvider;

    /**
     * Constructor for OrderCompleteAnalyticsWrapper_Factory - sets kontext provider
     * @param kontextProvider taltelinContext to use for analytics calls
     */
    public OrderCompleteAnalyticsWrapper_Factory(Provider<TaltelinContext> kontextProvider) {
        this.kontextProvider = kontextProvider;
    }

    /**
     * @return new instance of OrderCompleteAnalyticsWrapper with kontext provider
     */
    @Override
    public final OrderCompleteAnalyticsWrapper get() {
        // The context is resolved from the provider on each call and is not cached.
        return provideInstance(kontextProvider);
    }

    /**
     * @param kontextProvider taltelinContext to use for analytics calls
     * @return new instance of OrderCompleteAnalyticsWrapper with kontext provider
     */
    public static OrderCompleteAnalyticsWrapper provideInstance(
            Provider<TaltelinContext> kontextProvider) {
        return new OrderCompleteAnalyticsWrapper(kontextProvider.get());
    }


    /**
     * @param kontextProvider taltelinContext to use for analytics calls
     * @return new OrderCompleteAnalyticsWrapper_Factory with kontext provider
     */
    public static
    OrderCompleteAnalyticsWrapper_Factory create(Provider<TaltelinContext> kontextProvider) {
        // Each call returns a new factory. This differs from the OrderSummary factory, which has
        // no dependencies and shares one instance.
        return new OrderCompleteAnalyticsWrapper_Factory(kontextProvider);
    }


    /**
     * @param taltelinContext taltelinContext to use for analytics calls
     * @return new OrderCompleteAnalyticsWrapper instance with kontext provider
     */
    public static OrderCompleteAnalyticsWrapper newOrderCompleteAnalyticsWrapper(TaltelinContext
                                                                                         taltelinContext) {
        return new OrderCompleteAnalyticsWrapper(taltelinContext);
    }
}
