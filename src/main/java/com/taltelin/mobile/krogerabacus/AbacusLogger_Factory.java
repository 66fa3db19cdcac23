/*
 * Builds AbacusLogger objects for Dagger's object graph from five dependency providers. The graph
 * calls create once with the providers, then calls get each time an AbacusLogger is needed. get
 * takes one value from every provider and hands them to newInstance, the only place the
 * constructor is called.
 */
package com.taltelin.mobile.krogerabacus;

import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbacusLogger_Factory implements Factory<AbacusLogger> {
  private final Provider<RemoteLogSystem> remoteLogSystemProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<ErrorCache> errorCacheProvider;

  private final Provider<ErrorConverter> errorConverterProvider;

  private final Provider<ScenarioFactory> scenarioFactoryProvider;

  public AbacusLogger_Factory(Provider<RemoteLogSystem> remoteLogSystemProvider,
      Provider<Toggles> togglesProvider, Provider<ErrorCache> errorCacheProvider,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<ScenarioFactory> scenarioFactoryProvider) {
    this.remoteLogSystemProvider = remoteLogSystemProvider;
    this.togglesProvider = togglesProvider;
    this.errorCacheProvider = errorCacheProvider;
    this.errorConverterProvider = errorConverterProvider;
    this.scenarioFactoryProvider = scenarioFactoryProvider;
  }

  @Override
  public AbacusLogger get() {
    // Each call builds a new AbacusLogger and asks the providers in constructor order; whether
    // they return shared or fresh objects depends on their own bindings.
    return newInstance(remoteLogSystemProvider.get(), togglesProvider.get(), errorCacheProvider.get(), errorConverterProvider.get(), scenarioFactoryProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so nothing is built until get runs.
   */
  public static AbacusLogger_Factory create(
      Provider<RemoteLogSystem> remoteLogSystemProvider, Provider<Toggles> togglesProvider,
      Provider<ErrorCache> errorCacheProvider, Provider<ErrorConverter> errorConverterProvider,
      Provider<ScenarioFactory> scenarioFactoryProvider) {
    return new AbacusLogger_Factory(remoteLogSystemProvider, togglesProvider, errorCacheProvider, errorConverterProvider, scenarioFactoryProvider);
  }

  public static AbacusLogger newInstance(RemoteLogSystem remoteLogSystem, Toggles toggles,
      ErrorCache errorCache, ErrorConverter errorConverter, ScenarioFactory scenarioFactory) {
    return new AbacusLogger(remoteLogSystem, toggles, errorCache, errorConverter, scenarioFactory);
  }
}
