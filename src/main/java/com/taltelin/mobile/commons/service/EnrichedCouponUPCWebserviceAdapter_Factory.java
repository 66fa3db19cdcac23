/*
 * Builds EnrichedCouponUPCWebserviceAdapter for the Dagger graph. get() and provideInstance
 * resolve an EnrichedProductFetcher from the held provider and construct a new adapter on each
 * call. newEnrichedCouponUPCWebserviceAdapter does the same with a fetcher the caller already has.
 */
package com.taltelin.mobile.commons.service;

import com.taltelin.mobile.commons.EnrichedProductFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrichedCouponUPCWebserviceAdapter_Factory implements Factory<EnrichedCouponUPCWebserviceAdapter> {
  private final Provider<EnrichedProductFetcher> productFetcherProvider;

  public EnrichedCouponUPCWebserviceAdapter_Factory(
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    this.productFetcherProvider = productFetcherProvider;
  }

  @Override
  public EnrichedCouponUPCWebserviceAdapter get() {
    return provideInstance(productFetcherProvider);
  }

  public static EnrichedCouponUPCWebserviceAdapter provideInstance(
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    // Passing an EnrichedProductFetcher selects the constructor declared with that exact type, the
    // @Inject one, rather than the BaseProductFetcher overload.
    return new EnrichedCouponUPCWebserviceAdapter(productFetcherProvider.get());
  }

  public static EnrichedCouponUPCWebserviceAdapter_Factory create(
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    return new EnrichedCouponUPCWebserviceAdapter_Factory(productFetcherProvider);
  }

  public static EnrichedCouponUPCWebserviceAdapter newEnrichedCouponUPCWebserviceAdapter(
      EnrichedProductFetcher productFetcher) {
    return new EnrichedCouponUPCWebserviceAdapter(productFetcher);
  }
}
