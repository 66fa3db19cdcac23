/*
 * Supplies ProductCatalogRetrofitEndpoint by passing a Retrofit from the provider to the module's
 * provideSearchProductsByCategory. The module's result is checked for null. The static helpers let
 * callers get the same value without creating a factory.
 */
package commons.dagger;

import commons.service.ProductCatalogRetrofitEndpoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EnrichedProductCatalogModule_ProvideSearchProductsByCategoryFactory implements Factory<ProductCatalogRetrofitEndpoint> {
  private final EnrichedProductCatalogModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EnrichedProductCatalogModule_ProvideSearchProductsByCategoryFactory(
      EnrichedProductCatalogModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductCatalogRetrofitEndpoint get() {
    // Nothing is cached, so each call takes a Retrofit from the provider and asks the module
    // again.
    return provideInstance(module, retrofitProvider);
  }

  public static ProductCatalogRetrofitEndpoint provideInstance(EnrichedProductCatalogModule module,
      Provider<Retrofit> retrofitProvider) {
    // The provider is resolved before the module method runs.
    return proxyProvideSearchProductsByCategory(module, retrofitProvider.get());
  }

  public static EnrichedProductCatalogModule_ProvideSearchProductsByCategoryFactory create(
      EnrichedProductCatalogModule module, Provider<Retrofit> retrofitProvider) {
    return new EnrichedProductCatalogModule_ProvideSearchProductsByCategoryFactory(module, retrofitProvider);
  }

  public static ProductCatalogRetrofitEndpoint proxyProvideSearchProductsByCategory(
      EnrichedProductCatalogModule instance, Retrofit retrofit) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchProductsByCategory(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
