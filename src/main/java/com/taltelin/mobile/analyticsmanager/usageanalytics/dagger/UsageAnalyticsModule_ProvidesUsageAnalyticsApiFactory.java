/*
 * Supplies UsageAnalyticsApi objects: get() pulls a Retrofit from its provider and passes it with
 * the module to proxyProvidesUsageAnalyticsApi, which calls providesUsageAnalyticsApi and rejects
 * null.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.dagger;

import com.taltelin.mobile.analyticsmanager.api.UsageAnalyticsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UsageAnalyticsModule_ProvidesUsageAnalyticsApiFactory
    implements Factory<UsageAnalyticsApi> {
  private final UsageAnalyticsModule module;

  /**
   * Read on every get(), so the Retrofit used is whatever the provider returns at that moment.
   */
  private final Provider<Retrofit> retrofitProvider;

  public UsageAnalyticsModule_ProvidesUsageAnalyticsApiFactory(
      UsageAnalyticsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final UsageAnalyticsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UsageAnalyticsApi provideInstance(
      UsageAnalyticsModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvidesUsageAnalyticsApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; neither argument is null-checked here.
   */
  public static UsageAnalyticsModule_ProvidesUsageAnalyticsApiFactory create(
      UsageAnalyticsModule module, Provider<Retrofit> retrofitProvider) {
    return new UsageAnalyticsModule_ProvidesUsageAnalyticsApiFactory(module, retrofitProvider);
  }

  /**
   * DaggerUsageAnalyticsComponent calls this directly with an already null-checked Retrofit; a
   * null API from the module throws NullPointerException carrying the message.
   */
  public static UsageAnalyticsApi proxyProvidesUsageAnalyticsApi(
      UsageAnalyticsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesUsageAnalyticsApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
