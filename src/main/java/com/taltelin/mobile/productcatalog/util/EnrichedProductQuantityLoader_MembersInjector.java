/*
 * Dagger members injector that sets the enrichedProductFetcher field on an
 * EnrichedProductQuantityLoader. create wraps a provider, and each injectMembers call asks that
 * provider for a fetcher. It then passes the fetcher to the static injectEnrichedProductFetcher,
 * which can also be called directly with a ready fetcher.
 */
package com.taltelin.mobile.productcatalog.util;

import com.taltelin.mobile.commons.EnrichedProductFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnrichedProductQuantityLoader_MembersInjector implements MembersInjector<EnrichedProductQuantityLoader> {
  private final Provider<EnrichedProductFetcher> enrichedProductFetcherProvider;

  public EnrichedProductQuantityLoader_MembersInjector(
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    this.enrichedProductFetcherProvider = enrichedProductFetcherProvider;
  }

  public static MembersInjector<EnrichedProductQuantityLoader> create(Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    return new EnrichedProductQuantityLoader_MembersInjector(enrichedProductFetcherProvider);
  }

  @Override
  public final void injectMembers(EnrichedProductQuantityLoader instance) {
    injectEnrichedProductFetcher(instance, enrichedProductFetcherProvider.get());
  }

  public static void injectEnrichedProductFetcher(EnrichedProductQuantityLoader instance,
      EnrichedProductFetcher enrichedProductFetcher) {
    // The field is written directly, so it cannot be private in the loader.
    instance.enrichedProductFetcher = enrichedProductFetcher;
  }
}
