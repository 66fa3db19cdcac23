/*
 * Supplies RecommendedProductWebServiceAdapter instances, each built around a
 * RecommendedProductsService taken from a provider. get hands off to provideInstance, which
 * resolves the service only when it is called, so every get builds a new adapter. create wraps a
 * provider for reuse, and newRecommendedProductWebServiceAdapter builds from a service the caller
 * already holds.
 */
package com.taltelin.mobile.itemcache.service.ws;

import commons.service.RecommendedProductsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendedProductWebServiceAdapter_Factory implements Factory<RecommendedProductWebServiceAdapter> {
  /**
   * The provider is stored unresolved, so the service is fetched once per adapter built rather
   * than once when the factory is made.
   */
  private final Provider<RecommendedProductsService> recommendedProductsServiceProvider;

  public RecommendedProductWebServiceAdapter_Factory(
      Provider<RecommendedProductsService> recommendedProductsServiceProvider) {
    this.recommendedProductsServiceProvider = recommendedProductsServiceProvider;
  }

  @Override
  public RecommendedProductWebServiceAdapter get() {
    return provideInstance(recommendedProductsServiceProvider);
  }

  public static RecommendedProductWebServiceAdapter provideInstance(
      Provider<RecommendedProductsService> recommendedProductsServiceProvider) {
    return new RecommendedProductWebServiceAdapter(recommendedProductsServiceProvider.get());
  }

  public static RecommendedProductWebServiceAdapter_Factory create(
      Provider<RecommendedProductsService> recommendedProductsServiceProvider) {
    return new RecommendedProductWebServiceAdapter_Factory(recommendedProductsServiceProvider);
  }

  public static RecommendedProductWebServiceAdapter newRecommendedProductWebServiceAdapter(
      RecommendedProductsService recommendedProductsService) {
    return new RecommendedProductWebServiceAdapter(recommendedProductsService);
  }
}
