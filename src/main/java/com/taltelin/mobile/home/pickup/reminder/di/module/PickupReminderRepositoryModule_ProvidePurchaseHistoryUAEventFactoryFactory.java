/*
 * Supplies a PurchaseHistoryUsageAnalyticsEventFactory from the module's no-argument
 * providePurchaseHistoryUAEventFactory, rejecting a null result. get and provideInstance both end
 * in the static proxy, and nothing is cached. DaggerPickupReminderComponent calls the proxy
 * statically during inject, passing its own module instance, rather than holding an instance of
 * this factory.
 */
package com.taltelin.mobile.home.pickup.reminder.di.module;

import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickupReminderRepositoryModule_ProvidePurchaseHistoryUAEventFactoryFactory implements Factory<PurchaseHistoryUsageAnalyticsEventFactory> {
  private final PickupReminderRepositoryModule module;

  public PickupReminderRepositoryModule_ProvidePurchaseHistoryUAEventFactoryFactory(
      PickupReminderRepositoryModule module) {
    this.module = module;
  }

  @Override
  public final PurchaseHistoryUsageAnalyticsEventFactory get() {
    return provideInstance(module);
  }

  public static PurchaseHistoryUsageAnalyticsEventFactory provideInstance(
      PickupReminderRepositoryModule module) {
    return proxyProvidePurchaseHistoryUAEventFactory(module);
  }

  public static PickupReminderRepositoryModule_ProvidePurchaseHistoryUAEventFactoryFactory create(
      PickupReminderRepositoryModule module) {
    return new PickupReminderRepositoryModule_ProvidePurchaseHistoryUAEventFactoryFactory(module);
  }

  public static PurchaseHistoryUsageAnalyticsEventFactory proxyProvidePurchaseHistoryUAEventFactory(
      PickupReminderRepositoryModule instance) {
    return Preconditions.checkNotNull(
        instance.providePurchaseHistoryUAEventFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
