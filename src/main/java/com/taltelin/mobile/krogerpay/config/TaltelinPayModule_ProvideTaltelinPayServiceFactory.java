/*
 * Supplies TaltelinPayService values: each get takes a Retrofit from the stored provider and calls
 * the module's static provider method with it, then null-checks the result. Nothing is kept
 * between calls, so repeated gets call the module again each time.
 */
package com.taltelin.mobile.krogerpay.config;

import com.taltelin.mobile.krogerpay.service.TaltelinPayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the static TaltelinPayModule.provideTaltelinPayService, so no module instance is needed.
 */
public final class TaltelinPayModule_ProvideTaltelinPayServiceFactory implements Factory<TaltelinPayService> {
  /**
   * Holds the provider rather than a Retrofit, so the Retrofit is resolved on each get and not
   * when the factory is created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public TaltelinPayModule_ProvideTaltelinPayServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaltelinPayService get() {
    return provideInstance(retrofitProvider);
  }

  public static TaltelinPayService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideTaltelinPayService(retrofitProvider.get());
  }

  public static TaltelinPayModule_ProvideTaltelinPayServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new TaltelinPayModule_ProvideTaltelinPayServiceFactory(retrofitProvider);
  }

  public static TaltelinPayService proxyProvideTaltelinPayService(Retrofit retrofit) {
    // If the module method returns null, this throws a NullPointerException with the message
    // instead of passing null on.
    return Preconditions.checkNotNull(TaltelinPayModule.provideTaltelinPayService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
