/*
 * Produces a CommunicationsApi by taking a Retrofit from its provider and passing it to the
 * companion's provideCommunicationsApi, then null-checking the result. get, provideInstance and
 * proxyProvideCommunicationsApi form one chain, and each get resolves Retrofit again and calls the
 * companion again. Any reuse of the result depends on the companion or on the code that holds this
 * factory.
 */
package com.taltelin.mobile.krogerpay.config;

import com.taltelin.mobile.communications.service.CommunicationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the provides method on a TaltelinPayModule.Companion instance, unlike the static-method
 * factory variant.
 */
public final class TaltelinPayModule_Companion_ProvideCommunicationsApiFactory implements Factory<CommunicationsApi> {
  /**
   * A plain reference rather than a provider, because a Kotlin companion is a single object reused
   * for every call.
   */
  private final TaltelinPayModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public TaltelinPayModule_Companion_ProvideCommunicationsApiFactory(TaltelinPayModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommunicationsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CommunicationsApi provideInstance(TaltelinPayModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideCommunicationsApi(module, retrofitProvider.get());
  }

  public static TaltelinPayModule_Companion_ProvideCommunicationsApiFactory create(
      TaltelinPayModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new TaltelinPayModule_Companion_ProvideCommunicationsApiFactory(module, retrofitProvider);
  }

  public static CommunicationsApi proxyProvideCommunicationsApi(TaltelinPayModule.Companion instance,
      Retrofit retrofit) {
    // A null from the companion throws a NullPointerException with this message instead of
    // reaching the code that asked for the value.
    return Preconditions.checkNotNull(instance.provideCommunicationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
