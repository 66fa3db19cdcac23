/*
 * Supplies EventService objects by calling the module's providesEventService on each get(), with
 * no caching, and rejects a null result.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.dagger;

import com.taltelin.mobile.analyticsmanager.usageanalytics.db.service.EventService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsageAnalyticsModule_ProvidesEventServiceFactory implements Factory<EventService> {
  private final UsageAnalyticsModule module;

  public UsageAnalyticsModule_ProvidesEventServiceFactory(UsageAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public final EventService get() {
    return provideInstance(module);
  }

  public static EventService provideInstance(UsageAnalyticsModule module) {
    return proxyProvidesEventService(module);
  }

  /**
   * Static equivalent of the constructor; the module is stored without a null check.
   */
  public static UsageAnalyticsModule_ProvidesEventServiceFactory create(UsageAnalyticsModule module) {
    return new UsageAnalyticsModule_ProvidesEventServiceFactory(module);
  }

  /**
   * Used directly by DaggerUsageAnalyticsComponent; a null from the module raises
   * NullPointerException with the message below.
   */
  public static EventService proxyProvidesEventService(UsageAnalyticsModule instance) {
    return Preconditions.checkNotNull(
        instance.providesEventService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
