/*
 * Supplies CommunicationsApi values by resolving Retrofit from the single stored provider and
 * passing it to the module's static provider method. Each get repeats both steps, so every request
 * makes a new call into the module.
 */
package com.taltelin.mobile.krogerpay.config;

import com.taltelin.mobile.communications.service.CommunicationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the static TaltelinPayModule.provideCommunicationsApi, so no module instance is needed.
 */
public final class TaltelinPayModule_ProvideCommunicationsApiFactory implements Factory<CommunicationsApi> {
  /**
   * The factory's only state; one Retrofit is fetched per get, when the value is requested rather
   * than when the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public TaltelinPayModule_ProvideCommunicationsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunicationsApi get() {
    return provideInstance(retrofitProvider);
  }

  public static CommunicationsApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideCommunicationsApi(retrofitProvider.get());
  }

  public static TaltelinPayModule_ProvideCommunicationsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TaltelinPayModule_ProvideCommunicationsApiFactory(retrofitProvider);
  }

  public static CommunicationsApi proxyProvideCommunicationsApi(Retrofit retrofit) {
    // A null from the module method becomes an immediate NullPointerException with this message.
    return Preconditions.checkNotNull(TaltelinPayModule.provideCommunicationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
