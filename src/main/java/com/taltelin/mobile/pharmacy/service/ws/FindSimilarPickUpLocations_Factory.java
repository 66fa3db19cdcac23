/*
 * Supplies FindSimilarPickUpLocations instances through Dagger's Factory interface from three
 * providers: the main-thread poster, the executor and the store locator service. get delegates to
 * provideInstance, which resolves each provider in constructor order and builds a new instance.
 * create wraps the providers in a factory, and newFindSimilarPickUpLocations accepts dependencies
 * that are already resolved.
 */
package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.store.service.ws.StoreLocatorService;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class FindSimilarPickUpLocations_Factory implements Factory<FindSimilarPickUpLocations> {
  /**
   * Providers are stored rather than instances, so no dependency is resolved until an instance is
   * requested.
   */
  private final Provider<PostExecutionThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<StoreLocatorService> pharmacyStoreLocatorServiceProvider;

  public FindSimilarPickUpLocations_Factory(
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<StoreLocatorService> pharmacyStoreLocatorServiceProvider) {
    this.mainThreadProvider = mainThreadProvider;
    this.executorProvider = executorProvider;
    this.pharmacyStoreLocatorServiceProvider = pharmacyStoreLocatorServiceProvider;
  }

  @Override
  public FindSimilarPickUpLocations get() {
    return provideInstance(
        mainThreadProvider, executorProvider, pharmacyStoreLocatorServiceProvider);
  }

  public static FindSimilarPickUpLocations provideInstance(
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<StoreLocatorService> pharmacyStoreLocatorServiceProvider) {
    // Each provider is queried once per instance built, so binding scopes decide whether instances
    // share one executor and one main-thread poster.
    return new FindSimilarPickUpLocations(
        mainThreadProvider.get(),
        executorProvider.get(),
        pharmacyStoreLocatorServiceProvider.get());
  }

  public static FindSimilarPickUpLocations_Factory create(
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<StoreLocatorService> pharmacyStoreLocatorServiceProvider) {
    return new FindSimilarPickUpLocations_Factory(
        mainThreadProvider, executorProvider, pharmacyStoreLocatorServiceProvider);
  }

  public static FindSimilarPickUpLocations newFindSimilarPickUpLocations(
      PostExecutionThread mainThread,
      Executor executor,
      StoreLocatorService pharmacyStoreLocatorService) {
    // No providers are involved, so the caller controls exactly which executor and poster the
    // instance uses.
    return new FindSimilarPickUpLocations(
        mainThread, executor, pharmacyStoreLocatorService);
  }
}
