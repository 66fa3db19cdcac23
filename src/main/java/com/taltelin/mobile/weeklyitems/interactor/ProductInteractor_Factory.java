/*
 * Builds ProductInteractor objects from three Providers: a TaltelinContext, an Executor and an
 * EnrichedProductFetcher. get() hands the stored providers to provideInstance, which resolves all
 * three at call time and calls the constructor. Each get() therefore builds a new
 * ProductInteractor, while create only stores providers and newProductInteractor skips providers
 * entirely.
 */
package com.taltelin.mobile.weeklyitems.interactor;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings("javadoc")
public final class ProductInteractor_Factory implements Factory<ProductInteractor> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<EnrichedProductFetcher> productFetcherProvider;

  public ProductInteractor_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<Executor> executorProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.executorProvider = executorProvider;
    this.productFetcherProvider = productFetcherProvider;
  }

  @Override
  public ProductInteractor get() {
    // No caching happens here, so two get() calls return two distinct interactors.
    return provideInstance(taltelinContextProvider, executorProvider, productFetcherProvider);
  }

  @SuppressWarnings("dereference.of.nullable")
  public static ProductInteractor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    // The providers are read left to right, context, executor, fetcher, which is the constructor's
    // parameter order.
    return new ProductInteractor(taltelinContextProvider.get(), executorProvider.get(), productFetcherProvider.get());
  }

  public static ProductInteractor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    return new ProductInteractor_Factory(taltelinContextProvider, executorProvider, productFetcherProvider);
  }

  /**
   * Takes already resolved values, so no provider is consulted and the arguments reach the
   * constructor unchanged.
   */
  public static ProductInteractor newProductInteractor(TaltelinContext taltelinContext, Executor executor,
      EnrichedProductFetcher productFetcher) {
    return new ProductInteractor(taltelinContext, executor, productFetcher);
  }
}
