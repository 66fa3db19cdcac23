/*
 * Supplies UseCaseMarkFavoriteRecipe from the cloud data source, the data mapper and AppExecutors,
 * the same three dependencies that the favorite-recipes listing factory uses. The providers are
 * kept unresolved until get(), which calls provideInstance to resolve each one and construct a new
 * use case per call. create() builds the factory, and newUseCaseMarkFavoriteRecipe takes values
 * that are already resolved.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor;

import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource;
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper;
import com.taltelin.mobile.recipes.provider.util.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseMarkFavoriteRecipe_Factory implements Factory<UseCaseMarkFavoriteRecipe> {
  /**
   * This use case talks to the data source interface directly and does not go through
   * RecipesRepository.
   */
  private final Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider;

  /**
   * If backed by RecipesDataMapper_Factory, this provider gives each built use case its own
   * mapper.
   */
  private final Provider<RecipesDataMapper> dataMapperProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UseCaseMarkFavoriteRecipe_Factory(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.recipesCloudDataSourceProvider = recipesCloudDataSourceProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UseCaseMarkFavoriteRecipe get() {
    return provideInstance(recipesCloudDataSourceProvider, dataMapperProvider, appExecutorsProvider);
  }

  public static UseCaseMarkFavoriteRecipe provideInstance(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The data source, mapper and executors are resolved in that order, matching the constructor.
    return new UseCaseMarkFavoriteRecipe(recipesCloudDataSourceProvider.get(), dataMapperProvider.get(), appExecutorsProvider.get());
  }

  public static UseCaseMarkFavoriteRecipe_Factory create(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UseCaseMarkFavoriteRecipe_Factory(recipesCloudDataSourceProvider, dataMapperProvider, appExecutorsProvider);
  }

  /**
   * A direct construction path that uses no provider.
   */
  public static UseCaseMarkFavoriteRecipe newUseCaseMarkFavoriteRecipe(
      RecipesCloudDataSource recipesCloudDataSource, RecipesDataMapper dataMapper,
      AppExecutors appExecutors) {
    return new UseCaseMarkFavoriteRecipe(recipesCloudDataSource, dataMapper, appExecutors);
  }
}
