/*
 * Supplies the module's CouponUPCWebServiceAdapter for Product, which wraps a new ProductFetcher.
 * Unlike the other module factories it holds no provider, because providesProductFetcher takes no
 * arguments; get, provideInstance and the static proxy all end in that single module call.
 */
package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.digitalcoupons.service.ws.CouponUPCWebServiceAdapter;
import com.taltelin.mobile.productcatalog.domain.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponProviderModule_ProvidesProductFetcherFactory
    implements Factory<CouponUPCWebServiceAdapter<Product>> {
  private final CouponProviderModule module;

  public CouponProviderModule_ProvidesProductFetcherFactory(CouponProviderModule module) {
    this.module = module;
  }

  @Override
  public CouponUPCWebServiceAdapter<Product> get() {
    return provideInstance(module);
  }

  public static CouponUPCWebServiceAdapter<Product> provideInstance(CouponProviderModule module) {
    return proxyProvidesProductFetcher(module);
  }

  public static CouponProviderModule_ProvidesProductFetcherFactory create(
      CouponProviderModule module) {
    return new CouponProviderModule_ProvidesProductFetcherFactory(module);
  }

  public static CouponUPCWebServiceAdapter<Product> proxyProvidesProductFetcher(
      CouponProviderModule instance) {
    // Each call builds a new adapter and fetcher, and a null result from the module is rejected
    // with the message below.
    return Preconditions.checkNotNull(
        instance.providesProductFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
