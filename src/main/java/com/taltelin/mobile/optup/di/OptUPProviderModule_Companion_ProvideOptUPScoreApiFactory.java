/*
 * Supplies the OptUPApi binding for injection: get pulls a Retrofit instance from its provider and
 * hands it to the companion module's provideOptUPScoreApi. The static create and provide helpers
 * let a component build the factory or call the module method directly.
 */
package com.taltelin.mobile.optup.di;

import com.taltelin.mobile.optup.service.OptUPApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OptUPProviderModule_Companion_ProvideOptUPScoreApiFactory implements Factory<OptUPApi> {
  private final Provider<Retrofit> retrofitProvider;

  public OptUPProviderModule_Companion_ProvideOptUPScoreApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OptUPApi get() {
    return provideOptUPScoreApi(retrofitProvider.get());
  }

  public static OptUPProviderModule_Companion_ProvideOptUPScoreApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OptUPProviderModule_Companion_ProvideOptUPScoreApiFactory(retrofitProvider);
  }

  public static OptUPApi provideOptUPScoreApi(Retrofit retrofit) {
    // A null result from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(OptUPProviderModule.Companion.provideOptUPScoreApi(retrofit));
  }
}
