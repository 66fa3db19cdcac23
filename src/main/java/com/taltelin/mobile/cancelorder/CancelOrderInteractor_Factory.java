/*
 * Builds CancelOrderInteractor objects for dependency injection: each get call pulls one value
 * from the API provider and one from the telemeter provider and passes both to the constructor.
 */
package com.taltelin.mobile.cancelorder;

import com.taltelin.bedrock.telemetry.Telemeter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderInteractor_Factory implements Factory<CancelOrderInteractor> {
  private final Provider<CancelOrderApi> apiProvider;

  private final Provider<Telemeter> telemeterProvider;

  public CancelOrderInteractor_Factory(Provider<CancelOrderApi> apiProvider,
      Provider<Telemeter> telemeterProvider) {
    this.apiProvider = apiProvider;
    this.telemeterProvider = telemeterProvider;
  }

  @Override
  public CancelOrderInteractor get() {
    return newInstance(apiProvider.get(), telemeterProvider.get());
  }

  public static CancelOrderInteractor_Factory create(Provider<CancelOrderApi> apiProvider,
      Provider<Telemeter> telemeterProvider) {
    return new CancelOrderInteractor_Factory(apiProvider, telemeterProvider);
  }

  /**
   * Builds the interactor straight from ready values without providers; get delegates here, so
   * both paths share one constructor call.
   */
  public static CancelOrderInteractor newInstance(CancelOrderApi api, Telemeter telemeter) {
    return new CancelOrderInteractor(api, telemeter);
  }
}
