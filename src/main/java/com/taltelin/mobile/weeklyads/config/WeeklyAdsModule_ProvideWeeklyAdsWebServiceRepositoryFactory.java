/*
 * Supplies the web-service WeeklyAdRepository to a Dagger graph from WeeklyAdsModule alone, with
 * no other dependencies. get() goes through provideInstance to the static proxy, which calls the
 * module on every request.
 */
package com.taltelin.mobile.weeklyads.config;

import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeeklyAdsModule_ProvideWeeklyAdsWebServiceRepositoryFactory implements Factory<WeeklyAdRepository> {
  private final WeeklyAdsModule module;

  public WeeklyAdsModule_ProvideWeeklyAdsWebServiceRepositoryFactory(WeeklyAdsModule module) {
    this.module = module;
  }

  @Override
  public WeeklyAdRepository get() {
    return provideInstance(module);
  }

  public static WeeklyAdRepository provideInstance(WeeklyAdsModule module) {
    return proxyProvideWeeklyAdsWebServiceRepository(module);
  }

  public static WeeklyAdsModule_ProvideWeeklyAdsWebServiceRepositoryFactory create(
      WeeklyAdsModule module) {
    return new WeeklyAdsModule_ProvideWeeklyAdsWebServiceRepositoryFactory(module);
  }

  public static WeeklyAdRepository proxyProvideWeeklyAdsWebServiceRepository(
      WeeklyAdsModule instance) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideWeeklyAdsWebServiceRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
