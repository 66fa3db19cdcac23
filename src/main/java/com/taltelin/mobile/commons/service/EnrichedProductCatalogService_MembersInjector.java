package com.taltelin.mobile.commons.service;

import com.taltelin.mobile.commons.EnrichedProductFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets the fetcher field of EnrichedProductCatalogService.
 */
public final class EnrichedProductCatalogService_MembersInjector
    implements MembersInjector<EnrichedProductCatalogService> {
  private final Provider<EnrichedProductFetcher> enrichedProductFetcherProvider;

  public EnrichedProductCatalogService_MembersInjector(
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    this.enrichedProductFetcherProvider = enrichedProductFetcherProvider;
  }

  public static MembersInjector<EnrichedProductCatalogService> create(
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    return new EnrichedProductCatalogService_MembersInjector(enrichedProductFetcherProvider);
  }

  @Override
  public void injectMembers(EnrichedProductCatalogService instance) {
    injectEnrichedProductFetcher(instance, enrichedProductFetcherProvider.get());
  }

  public static void injectEnrichedProductFetcher(EnrichedProductCatalogService instance,
      EnrichedProductFetcher enrichedProductFetcher) {
    instance.enrichedProductFetcher = enrichedProductFetcher;
  }
}
