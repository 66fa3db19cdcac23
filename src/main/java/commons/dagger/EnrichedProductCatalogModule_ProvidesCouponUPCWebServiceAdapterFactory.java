/*
 * Supplies a CouponUPCWebServiceAdapter for EnrichedProduct. get resolves an
 * EnrichedProductFetcher from the provider and passes it to the module's
 * providesCouponUPCWebServiceAdapter, which must not return null. provideInstance and the proxy
 * method do the same steps statically, so the value can be built without a factory instance.
 */
package commons.dagger;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponUPCWebServiceAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnrichedProductCatalogModule_ProvidesCouponUPCWebServiceAdapterFactory implements Factory<CouponUPCWebServiceAdapter<EnrichedProduct>> {
  private final EnrichedProductCatalogModule module;

  /**
   * Kept as a provider so a fetcher is resolved only when get runs, not when the factory is
   * created.
   */
  private final Provider<EnrichedProductFetcher> enrichedProductFetcherProvider;

  public EnrichedProductCatalogModule_ProvidesCouponUPCWebServiceAdapterFactory(
      EnrichedProductCatalogModule module,
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    this.module = module;
    this.enrichedProductFetcherProvider = enrichedProductFetcherProvider;
  }

  @Override
  public CouponUPCWebServiceAdapter<EnrichedProduct> get() {
    // Nothing is cached, so every call resolves the fetcher and asks the module again.
    return provideInstance(module, enrichedProductFetcherProvider);
  }

  public static CouponUPCWebServiceAdapter<EnrichedProduct> provideInstance(
      EnrichedProductCatalogModule module,
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    return proxyProvidesCouponUPCWebServiceAdapter(module, enrichedProductFetcherProvider.get());
  }

  public static EnrichedProductCatalogModule_ProvidesCouponUPCWebServiceAdapterFactory create(
      EnrichedProductCatalogModule module,
      Provider<EnrichedProductFetcher> enrichedProductFetcherProvider) {
    return new EnrichedProductCatalogModule_ProvidesCouponUPCWebServiceAdapterFactory(module, enrichedProductFetcherProvider);
  }

  public static CouponUPCWebServiceAdapter<EnrichedProduct> proxyProvidesCouponUPCWebServiceAdapter(
      EnrichedProductCatalogModule instance, EnrichedProductFetcher enrichedProductFetcher) {
    // A null adapter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesCouponUPCWebServiceAdapter(enrichedProductFetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
