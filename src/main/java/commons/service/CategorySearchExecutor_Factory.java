/*
 * Supplies CategorySearchExecutor instances to a Dagger object graph from seven dependency
 * providers. create wraps the providers in a factory, and get hands them to provideInstance, which
 * resolves each one and passes the results to the executor's constructor.
 * newCategorySearchExecutor builds the same object from values that are already resolved. The only
 * state is the set of final provider references fixed when the factory is built.
 */
package commons.service;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.productcatalog.service.BaseInclusionsAdapter;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CategorySearchExecutor_Factory implements Factory<CategorySearchExecutor> {
  /**
   * The seven provider fields line up one-to-one and in order with CategorySearchExecutor's
   * constructor parameters, so adding or reordering a dependency means updating the fields, all
   * three static builders and get together.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<ProductCatalogRetrofitEndpoint> productCatalogEndpointProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ProductFetcher> productFetcherProvider;

  private final Provider<BaseInclusionsAdapter> inclusionsAdapterProvider;

  private final Provider<PostExecutionThread> mainThreadProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public CategorySearchExecutor_Factory(
      Provider<Executor> executorProvider,
      Provider<ProductCatalogRetrofitEndpoint> productCatalogEndpointProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductFetcher> productFetcherProvider,
      Provider<BaseInclusionsAdapter> inclusionsAdapterProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {  
    // Providers are stored without null checks, so a null provider only fails with a
    // NullPointerException later, when get dereferences it.
    this.executorProvider = executorProvider;
    this.productCatalogEndpointProvider = productCatalogEndpointProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.productFetcherProvider = productFetcherProvider;
    this.inclusionsAdapterProvider = inclusionsAdapterProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public final CategorySearchExecutor get() {  
    return provideInstance(
        executorProvider,
        productCatalogEndpointProvider,
        taltelinContextProvider,
        productFetcherProvider,
        inclusionsAdapterProvider,
        mainThreadProvider,
        configurationComponentProvider);
  }

  public static CategorySearchExecutor provideInstance(
      Provider<Executor> executorProvider,
      Provider<ProductCatalogRetrofitEndpoint> productCatalogEndpointProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductFetcher> productFetcherProvider,
      Provider<BaseInclusionsAdapter> inclusionsAdapterProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {  
    // Providers are resolved left to right in parameter order, so if one throws, the ones after it
    // are never consulted and no executor is built.
    return new CategorySearchExecutor(
        executorProvider.get(),
        productCatalogEndpointProvider.get(),
        taltelinContextProvider.get(),
        productFetcherProvider.get(),
        inclusionsAdapterProvider.get(),
        mainThreadProvider.get(),
        configurationComponentProvider.get());  
  }

  /**
   * This is the usual entry point for wiring the factory; it just forwards to the constructor and
   * resolves nothing yet.
   */
  public static CategorySearchExecutor_Factory create(
      Provider<Executor> executorProvider,
      Provider<ProductCatalogRetrofitEndpoint> productCatalogEndpointProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ProductFetcher> productFetcherProvider,
      Provider<BaseInclusionsAdapter> inclusionsAdapterProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {  
    return new CategorySearchExecutor_Factory(
        executorProvider,
        productCatalogEndpointProvider,
        taltelinContextProvider,
        productFetcherProvider,
        inclusionsAdapterProvider,
        mainThreadProvider,
        configurationComponentProvider);
  }

  /**
   * This builder takes ready instances rather than providers, skipping provider lookup, for
   * example when a caller constructs the executor directly.
   */
  public static CategorySearchExecutor newCategorySearchExecutor(
      Executor executor,
      ProductCatalogRetrofitEndpoint productCatalogEndpoint,
      TaltelinContext taltelinContext,
      ProductFetcher productFetcher,
      BaseInclusionsAdapter inclusionsAdapter,
      PostExecutionThread mainThread,
      ConfigurationComponent configurationComponent) {  
    return new CategorySearchExecutor(
        executor,
        productCatalogEndpoint,
        taltelinContext,
        productFetcher,
        inclusionsAdapter,
        mainThread,
        configurationComponent);
  }
}
