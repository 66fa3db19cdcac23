/*
 * Supplies a ProductCatalogRetrofitEndpoint from YellowTagModule.provideSearchProductsByCategory.
 * get() takes a Retrofit from the held provider at call time and passes it, with the module, to
 * the proxy. The proxy calls the module and rejects a null result with NullPointerException.
 * Nothing is cached, so each get asks the module again. create builds the factory, and the static
 * methods let callers skip the factory object.
 */
package com.taltelin.mobile.yellowtag;

import commons.service.ProductCatalogRetrofitEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class YellowTagModule_ProvideSearchProductsByCategoryFactory implements Factory<ProductCatalogRetrofitEndpoint> {
  private final YellowTagModule module;

  private final Provider<Retrofit> retrofitProvider;

  public YellowTagModule_ProvideSearchProductsByCategoryFactory(YellowTagModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductCatalogRetrofitEndpoint get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ProductCatalogRetrofitEndpoint provideInstance(YellowTagModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is fetched from its provider only here, once per call.
    return proxyProvideSearchProductsByCategory(module, retrofitProvider.get());
  }

  public static YellowTagModule_ProvideSearchProductsByCategoryFactory create(
      YellowTagModule module, Provider<Retrofit> retrofitProvider) {
    return new YellowTagModule_ProvideSearchProductsByCategoryFactory(module, retrofitProvider);
  }

  public static ProductCatalogRetrofitEndpoint proxyProvideSearchProductsByCategory(
      YellowTagModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSearchProductsByCategory(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
