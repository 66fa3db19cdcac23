package com.taltelin.mobile.analytics.events.modifyorder;

import dagger.internal.Factory;

/**
 * Factory for {@link ConfirmModifyAnalyticsWrapper} that allows it to be injected. 
 */
public final class ConfirmModifyAnalyticsWrapper_Factory implements Factory<ConfirmModifyAnalyticsWrapper> {

    /**
     * The factory holds no state, so one shared instance serves every injection.
     */
    private static final ConfirmModifyAnalyticsWrapper_Factory INSTANCE = new ConfirmModifyAnalyticsWrapper_Factory();

    /**
     * {@inheritDoc}
     */
    @Override
    public final ConfirmModifyAnalyticsWrapper get() {
        // Every call builds a new wrapper, so get() never hands out a cached instance.
        return provideInstance();
    }


    /**
     * Instance provider method.
     * 
     * @return instance
     */
    public static ConfirmModifyAnalyticsWrapper provideInstance() {
        // This matches newConfirmModifyAnalyticsWrapper; both call the no-argument constructor.
        return new ConfirmModifyAnalyticsWrapper();
    }

    /**
     * Returns the shared factory instance.
     * 
     * @return the singleton factory.
     */
    public static ConfirmModifyAnalyticsWrapper_Factory create() {
        return INSTANCE;
    }

    /**
     * New instance creator.
     * 
     * @return a new instance.
     */
    public static ConfirmModifyAnalyticsWrapper newConfirmModifyAnalyticsWrapper() {
        return new ConfirmModifyAnalyticsWrapper();
    }
}
