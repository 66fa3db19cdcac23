/*
 * Supplies SubmitReturnInteractor objects from two dependencies, a ReturnsApi and a
 * ReturnsRequestMapper. The factory holds a provider for each, and get resolves both on every call
 * and passes them, api first, to newInstance, which builds a new interactor.
 */
package com.taltelin.mobile.returns.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitReturnInteractor_Factory implements Factory<SubmitReturnInteractor> {
  private final Provider<ReturnsApi> apiProvider;

  private final Provider<ReturnsRequestMapper> mapperProvider;

  public SubmitReturnInteractor_Factory(Provider<ReturnsApi> apiProvider,
      Provider<ReturnsRequestMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SubmitReturnInteractor get() {
    // The api provider is invoked before the mapper provider, matching the constructor's parameter
    // order.
    return newInstance(apiProvider.get(), mapperProvider.get());
  }

  public static SubmitReturnInteractor_Factory create(Provider<ReturnsApi> apiProvider,
      Provider<ReturnsRequestMapper> mapperProvider) {
    return new SubmitReturnInteractor_Factory(apiProvider, mapperProvider);
  }

  public static SubmitReturnInteractor newInstance(ReturnsApi api, ReturnsRequestMapper mapper) {
    return new SubmitReturnInteractor(api, mapper);
  }
}
