/*
 * Produces a TaltelinPayService by fetching a Retrofit from its provider and calling the
 * companion's provideTaltelinPayService with it, then null-checking the result. get leads to
 * provideInstance and then to proxyProvideTaltelinPayService. No result is kept, so each get means
 * a new provider lookup and a new call into the companion.
 */
package com.taltelin.mobile.krogerpay.config;

import com.taltelin.mobile.krogerpay.service.TaltelinPayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the provides method on a TaltelinPayModule.Companion instance, unlike the static-method
 * factory variant.
 */
public final class TaltelinPayModule_Companion_ProvideTaltelinPayServiceFactory implements Factory<TaltelinPayService> {
  /**
   * Stored as a direct reference; the companion object is the same across calls, so it needs no
   * provider.
   */
  private final TaltelinPayModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public TaltelinPayModule_Companion_ProvideTaltelinPayServiceFactory(TaltelinPayModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaltelinPayService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TaltelinPayService provideInstance(TaltelinPayModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideTaltelinPayService(module, retrofitProvider.get());
  }

  public static TaltelinPayModule_Companion_ProvideTaltelinPayServiceFactory create(
      TaltelinPayModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new TaltelinPayModule_Companion_ProvideTaltelinPayServiceFactory(module, retrofitProvider);
  }

  public static TaltelinPayService proxyProvideTaltelinPayService(TaltelinPayModule.Companion instance,
      Retrofit retrofit) {
    // A null from the companion method stops here with a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTaltelinPayService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
