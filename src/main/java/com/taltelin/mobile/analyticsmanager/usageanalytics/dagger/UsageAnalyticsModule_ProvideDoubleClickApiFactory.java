/*
 * Supplies a DoubleclickApi on demand: get() reads a Retrofit from the provider and runs the
 * module's provideDoubleClickApi through a null check, so each call yields a newly built API.
 */
package com.taltelin.mobile.analyticsmanager.usageanalytics.dagger;

import com.taltelin.mobile.analyticsmanager.doubleclick.DoubleclickApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UsageAnalyticsModule_ProvideDoubleClickApiFactory implements Factory<DoubleclickApi> {
  private final UsageAnalyticsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UsageAnalyticsModule_ProvideDoubleClickApiFactory(
      UsageAnalyticsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final DoubleclickApi get() {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * The provider's get() is called on every request, so any scoping of the Retrofit is up to that
   * provider.
   */
  public static DoubleclickApi provideInstance(
      UsageAnalyticsModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideDoubleClickApi(module, retrofitProvider.get());}

  public static UsageAnalyticsModule_ProvideDoubleClickApiFactory create(
      UsageAnalyticsModule module, Provider<Retrofit> retrofitProvider) {
    return new UsageAnalyticsModule_ProvideDoubleClickApiFactory(module, retrofitProvider);
  }

  /**
   * A null result from the module throws NullPointerException with the given message instead of
   * being returned.
   */
  public static DoubleclickApi proxyProvideDoubleClickApi(
      UsageAnalyticsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideDoubleClickApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
