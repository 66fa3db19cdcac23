/*
 * Dagger factory for PurchaseHistoryUsageAnalyticsEventFactory. create() returns one shared
 * factory. get(), provideInstance() and newPurchaseHistoryUsageAnalyticsEventFactory() each call
 * the no-argument constructor, so separate injections receive separate, unscoped objects.
 */
package com.taltelin.mobile.analyticsmanager.purchaseHistory;

import dagger.internal.Factory;

public final class PurchaseHistoryUsageAnalyticsEventFactory_Factory
        implements Factory<PurchaseHistoryUsageAnalyticsEventFactory>
{
    /**
     * The factory has no fields, so this single eager instance can be shared by every caller of
     * create().
     */
    private static final PurchaseHistoryUsageAnalyticsEventFactory_Factory INSTANCE = new PurchaseHistoryUsageAnalyticsEventFactory_Factory();

    @Override
	public final PurchaseHistoryUsageAnalyticsEventFactory get() {
        return provideInstance();
    }

    public static PurchaseHistoryUsageAnalyticsEventFactory provideInstance() {
        return new PurchaseHistoryUsageAnalyticsEventFactory();
    }

    public static PurchaseHistoryUsageAnalyticsEventFactory_Factory create() {
      return INSTANCE;
    }

    public static PurchaseHistoryUsageAnalyticsEventFactory newPurchaseHistoryUsageAnalyticsEventFactory() {
      return new PurchaseHistoryUsageAnalyticsEventFactory();
    }
}
