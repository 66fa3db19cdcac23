/*
 * Turns a Retrofit instance into a RecommendedProductsService through
 * ItemCacheModule.providesRecommendedProductsService. It offers a Factory backed by a Retrofit
 * Provider, and a static proxy that takes the Retrofit directly, as DaggerItemCacheComponent does.
 */
package com.taltelin.mobile.itemcache.dagger;

import commons.service.RecommendedProductsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ItemCacheModule_ProvidesRecommendedProductsServiceFactory implements Factory<RecommendedProductsService> {
  private final ItemCacheModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ItemCacheModule_ProvidesRecommendedProductsServiceFactory(ItemCacheModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecommendedProductsService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static RecommendedProductsService provideInstance(ItemCacheModule module,
      Provider<Retrofit> retrofitProvider) {
    // Reads the Retrofit from the provider on every call, and this class keeps no service between
    // calls.
    return proxyProvidesRecommendedProductsService(module, retrofitProvider.get());
  }

  public static ItemCacheModule_ProvidesRecommendedProductsServiceFactory create(ItemCacheModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ItemCacheModule_ProvidesRecommendedProductsServiceFactory(module, retrofitProvider);
  }

  public static RecommendedProductsService proxyProvidesRecommendedProductsService(
      ItemCacheModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null service.
    return Preconditions.checkNotNull(instance.providesRecommendedProductsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
