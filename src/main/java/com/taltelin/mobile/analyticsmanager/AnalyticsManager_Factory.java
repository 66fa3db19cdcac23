/*
 * Supplies AnalyticsManager objects for dependency injection by pulling a TaltelinContext from the
 * stored provider and passing it to the constructor.
 */
package com.taltelin.mobile.analyticsmanager;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AnalyticsManager instances from a TaltelinContext provider.
 */
public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public AnalyticsManager_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final AnalyticsManager get() {
    // Nothing is cached here: each get() asks the provider again and builds a new
    // AnalyticsManager.
    return provideInstance(taltelinContextProvider);
  }

  public static AnalyticsManager provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return new AnalyticsManager(taltelinContextProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<TaltelinContext> taltelinContextProvider) {
    return new AnalyticsManager_Factory(taltelinContextProvider);
  }

  /** Proxies {@link AnalyticsManager#AnalyticsManager(TaltelinContext)}. */
  public static AnalyticsManager newAnalyticsManager(TaltelinContext taltelinContext) {
    // Skips the provider entirely, for callers that already hold a TaltelinContext.
    return new AnalyticsManager(taltelinContext);
  }
}
