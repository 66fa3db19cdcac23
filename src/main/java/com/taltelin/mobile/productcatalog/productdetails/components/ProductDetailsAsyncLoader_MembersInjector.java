/*
 * Fills the enrichedProductFetcher field of a ProductDetailsAsyncLoader from a Provider.
 * injectMembers asks the provider for a value on each call and hands it to the static
 * injectEnrichedProductFetcher, which writes the field directly. Callers that already hold a
 * fetcher can call the static method without building an injector.
 */
package com.taltelin.mobile.productcatalog.productdetails.components;

import com.taltelin.mobile.commons.EnrichedProductFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProductDetailsAsyncLoader_MembersInjector implements MembersInjector<ProductDetailsAsyncLoader> {
  private final Provider<EnrichedProductFetcher> enrichedProductFetcherProvider;

  public ProductDetailsAsyncLoader_MembersInjector(
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    this.enrichedProductFetcherProvider = enrichedProductFetcherProvider;
  }

  public static MembersInjector<ProductDetailsAsyncLoader> create(
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    return new ProductDetailsAsyncLoader_MembersInjector(enrichedProductFetcherProvider);
  }

  @Override
  public void injectMembers(ProductDetailsAsyncLoader instance) {
    // Each injection calls get() again, so whether loaders share one fetcher depends on the
    // provider passed to the constructor.
    injectEnrichedProductFetcher(instance, enrichedProductFetcherProvider.get());
  }

  public static void injectEnrichedProductFetcher(ProductDetailsAsyncLoader instance,
      EnrichedProductFetcher enrichedProductFetcher) {
    instance.enrichedProductFetcher = enrichedProductFetcher;
  }
}
