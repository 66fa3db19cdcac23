/*
 * Adapts ItemCacheModule.providesProductRetriever to a Factory of
 * ProductRetriever<EnrichedProduct>, taking its RecommendedProductsService from a Provider. get
 * goes through provideInstance, which draws one service per call and hands it, with the module, to
 * the static proxy. DaggerItemCacheComponent skips the provider and calls the proxy with a service
 * it built itself.
 */
package com.taltelin.mobile.itemcache.dagger;

import com.taltelin.mobile.commons.viewmodel.EnrichedProduct;
import com.taltelin.mobile.productcatalog.contract.ProductRetriever;

import commons.service.RecommendedProductsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemCacheModule_ProvidesProductRetrieverFactory implements Factory<ProductRetriever<EnrichedProduct>> {
  private final ItemCacheModule module;

  /**
   * Queried once per get, so each retriever can receive a different service when the provider is
   * unscoped.
   */
  private final Provider<RecommendedProductsService> recommendedProductsServiceProvider;

  public ItemCacheModule_ProvidesProductRetrieverFactory(ItemCacheModule module,
      Provider<RecommendedProductsService> recommendedProductsServiceProvider) {
    this.module = module;
    this.recommendedProductsServiceProvider = recommendedProductsServiceProvider;
  }

  @Override
  public ProductRetriever<EnrichedProduct> get() {
    return provideInstance(module, recommendedProductsServiceProvider);
  }

  public static ProductRetriever<EnrichedProduct> provideInstance(ItemCacheModule module,
      Provider<RecommendedProductsService> recommendedProductsServiceProvider) {
    return proxyProvidesProductRetriever(module, recommendedProductsServiceProvider.get());
  }

  public static ItemCacheModule_ProvidesProductRetrieverFactory create(ItemCacheModule module,
      Provider<RecommendedProductsService> recommendedProductsServiceProvider) {
    return new ItemCacheModule_ProvidesProductRetrieverFactory(module, recommendedProductsServiceProvider);
  }

  public static ProductRetriever<EnrichedProduct> proxyProvidesProductRetriever(
      ItemCacheModule instance, RecommendedProductsService recommendedProductsService) {
    // Throws NullPointerException with this message when the module returns null, so callers of
    // get or the proxy never receive a null retriever.
    return Preconditions.checkNotNull(instance.providesProductRetriever(recommendedProductsService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
