/*
 * Supplies RecipesRepositoryImpl to Dagger from a context, a cloud data source, a data mapper and
 * a product fetcher, each reached through its own provider. The providers are stored at
 * construction and resolved only inside provideInstance, which get() calls. Each get() therefore
 * yields a newly constructed repository. create() builds the factory for wiring, and
 * newRecipesRepositoryImpl builds a repository from values already resolved.
 */
package com.taltelin.mobile.recipes.provider.data.repository;

import com.taltelin.mobile.commons.EnrichedProductFetcher;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource;
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesRepositoryImpl_Factory implements Factory<RecipesRepositoryImpl> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * Typed to the RecipesCloudDataSource interface, so the repository receives whichever
   * implementation the graph binds to that type.
   */
  private final Provider<RecipesCloudDataSource> cloudDataSourceProvider;

  private final Provider<RecipesDataMapper> recipesDataMapperProvider;

  private final Provider<EnrichedProductFetcher> productFetcherProvider;

  public RecipesRepositoryImpl_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<RecipesCloudDataSource> cloudDataSourceProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cloudDataSourceProvider = cloudDataSourceProvider;
    this.recipesDataMapperProvider = recipesDataMapperProvider;
    this.productFetcherProvider = productFetcherProvider;
  }

  @Override
  public RecipesRepositoryImpl get() {
    return provideInstance(taltelinContextProvider, cloudDataSourceProvider, recipesDataMapperProvider, productFetcherProvider);
  }

  public static RecipesRepositoryImpl provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<RecipesCloudDataSource> cloudDataSourceProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    // Providers are resolved left to right in constructor order: context, data source, mapper,
    // product fetcher. A null from any of them is passed on unchanged, because nothing here checks
    // for it.
    return new RecipesRepositoryImpl(taltelinContextProvider.get(), cloudDataSourceProvider.get(), recipesDataMapperProvider.get(), productFetcherProvider.get());
  }

  public static RecipesRepositoryImpl_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<RecipesCloudDataSource> cloudDataSourceProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<EnrichedProductFetcher> productFetcherProvider) {
    return new RecipesRepositoryImpl_Factory(taltelinContextProvider, cloudDataSourceProvider, recipesDataMapperProvider, productFetcherProvider);
  }

  /**
   * Builds a repository from the four dependencies directly, without using any provider.
   */
  public static RecipesRepositoryImpl newRecipesRepositoryImpl(TaltelinContext taltelinContext,
      RecipesCloudDataSource cloudDataSource, RecipesDataMapper recipesDataMapper,
      EnrichedProductFetcher productFetcher) {
    return new RecipesRepositoryImpl(taltelinContext, cloudDataSource, recipesDataMapper, productFetcher);
  }
}
