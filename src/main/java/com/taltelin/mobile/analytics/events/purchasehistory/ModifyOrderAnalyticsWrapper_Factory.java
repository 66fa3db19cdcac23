/*
 * A Dagger factory for ModifyOrderAnalyticsWrapper that holds providers for its two dependencies
 * and asks each of them for a value on every get. create wraps the given providers in a new
 * factory. newModifyOrderAnalyticsWrapper builds a wrapper straight from ready instances, without
 * providers.
 */
package com.taltelin.mobile.analytics.events.purchasehistory;

import com.taltelin.mobile.analyticsmanager.modifyOrder.ModifyOrderUsageAnalyticsEventFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyOrderAnalyticsWrapper_Factory implements Factory<ModifyOrderAnalyticsWrapper> {
  /**
   * Stored as providers rather than instances, so each get asks them again; whether a new object
   * comes back depends on the provider.
   */
  private final Provider<ModifiedOrderItemDiff> modifiedOrderItemDiffProvider;

  private final Provider<ModifyOrderUsageAnalyticsEventFactory>
      modifyOrderUsageAnalyticsEventFactoryProvider;

  public ModifyOrderAnalyticsWrapper_Factory(
      Provider<ModifiedOrderItemDiff> modifiedOrderItemDiffProvider,
      Provider<ModifyOrderUsageAnalyticsEventFactory> modifyOrderUsageAnalyticsEventFactoryProvider) {
    this.modifiedOrderItemDiffProvider = modifiedOrderItemDiffProvider;
    this.modifyOrderUsageAnalyticsEventFactoryProvider =
        modifyOrderUsageAnalyticsEventFactoryProvider;
  }

  @Override
  public final ModifyOrderAnalyticsWrapper get() {
    return provideInstance(
        modifiedOrderItemDiffProvider, modifyOrderUsageAnalyticsEventFactoryProvider);
  }

  public static ModifyOrderAnalyticsWrapper provideInstance(
      Provider<ModifiedOrderItemDiff> modifiedOrderItemDiffProvider,
      Provider<ModifyOrderUsageAnalyticsEventFactory> modifyOrderUsageAnalyticsEventFactoryProvider) {
    // The dependencies are fetched in constructor order: the diff helper first, then the usage
    // event factory.
    return new ModifyOrderAnalyticsWrapper(
        modifiedOrderItemDiffProvider.get(), modifyOrderUsageAnalyticsEventFactoryProvider.get());
  }

  public static ModifyOrderAnalyticsWrapper_Factory create(
      Provider<ModifiedOrderItemDiff> modifiedOrderItemDiffProvider,
      Provider<ModifyOrderUsageAnalyticsEventFactory> modifyOrderUsageAnalyticsEventFactoryProvider) {
    return new ModifyOrderAnalyticsWrapper_Factory(
        modifiedOrderItemDiffProvider, modifyOrderUsageAnalyticsEventFactoryProvider);
  }

  /**
   * For callers that already hold both dependencies and need no provider lookup.
   */
  public static ModifyOrderAnalyticsWrapper newModifyOrderAnalyticsWrapper(
      ModifiedOrderItemDiff modifiedOrderItemDiff,
      ModifyOrderUsageAnalyticsEventFactory modifyOrderUsageAnalyticsEventFactory) {
    return new ModifyOrderAnalyticsWrapper(
        modifiedOrderItemDiff, modifyOrderUsageAnalyticsEventFactory);
  }
}
