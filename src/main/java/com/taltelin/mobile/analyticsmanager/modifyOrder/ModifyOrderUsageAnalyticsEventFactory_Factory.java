/*
 * Dagger factory for ModifyOrderUsageAnalyticsEventFactory. create() returns one shared factory.
 * get(), provideInstance() and newModifyOrderUsageAnalyticsEventFactory() each call the
 * no-argument constructor, so every request yields a new, unscoped instance.
 */
package com.taltelin.mobile.analyticsmanager.modifyOrder;

import dagger.internal.Factory;

public final class ModifyOrderUsageAnalyticsEventFactory_Factory
        implements Factory<ModifyOrderUsageAnalyticsEventFactory>
{
    /**
     * The factory holds no state, so one eagerly built instance is reused by all callers of
     * create().
     */
    private static final ModifyOrderUsageAnalyticsEventFactory_Factory INSTANCE = new ModifyOrderUsageAnalyticsEventFactory_Factory();

    @Override
	public final ModifyOrderUsageAnalyticsEventFactory get() {
        return provideInstance();
    }

    public static ModifyOrderUsageAnalyticsEventFactory provideInstance() {
        return new ModifyOrderUsageAnalyticsEventFactory();
    }

    public static ModifyOrderUsageAnalyticsEventFactory_Factory create() {
      return INSTANCE;
    }

    public static ModifyOrderUsageAnalyticsEventFactory newModifyOrderUsageAnalyticsEventFactory() {
      return new ModifyOrderUsageAnalyticsEventFactory();
    }
}
