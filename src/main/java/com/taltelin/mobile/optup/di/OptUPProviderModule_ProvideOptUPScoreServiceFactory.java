/*
 * Builds the OptUPService binding on top of the OptUPApi binding: get resolves an api from its
 * provider, then asks the held module instance to wrap it in a service. The static
 * provideOptUPScoreService helper does the same with an api and module passed in directly,
 * bypassing providers.
 */
package com.taltelin.mobile.optup.di;

import com.taltelin.mobile.optup.service.OptUPApi;
import com.taltelin.mobile.optup.service.OptUPService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptUPProviderModule_ProvideOptUPScoreServiceFactory implements Factory<OptUPService> {
  private final OptUPProviderModule module;

  private final Provider<OptUPApi> optUPApiProvider;

  public OptUPProviderModule_ProvideOptUPScoreServiceFactory(OptUPProviderModule module,
      Provider<OptUPApi> optUPApiProvider) {
    this.module = module;
    this.optUPApiProvider = optUPApiProvider;
  }

  @Override
  public OptUPService get() {
    return provideOptUPScoreService(module, optUPApiProvider.get());
  }

  public static OptUPProviderModule_ProvideOptUPScoreServiceFactory create(
      OptUPProviderModule module, Provider<OptUPApi> optUPApiProvider) {
    return new OptUPProviderModule_ProvideOptUPScoreServiceFactory(module, optUPApiProvider);
  }

  public static OptUPService provideOptUPScoreService(OptUPProviderModule instance,
      OptUPApi optUPApi) {
    // A null service from the module fails here instead of reaching injected consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideOptUPScoreService(optUPApi));
  }
}
