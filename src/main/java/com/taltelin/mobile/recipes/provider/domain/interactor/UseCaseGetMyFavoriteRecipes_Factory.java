/*
 * Supplies UseCaseGetMyFavoriteRecipes from three providers: the cloud data source, the data
 * mapper and AppExecutors. The factory only holds the providers. Each get() goes through
 * provideInstance, which resolves all three and constructs a new use case, so no instance is
 * cached here. create() wraps the providers into a factory, and newUseCaseGetMyFavoriteRecipes
 * takes resolved values.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor;

import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource;
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper;
import com.taltelin.mobile.recipes.provider.util.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseGetMyFavoriteRecipes_Factory implements Factory<UseCaseGetMyFavoriteRecipes> {
  /**
   * This use case queries the data source interface directly rather than going through
   * RecipesRepository.
   */
  private final Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider;

  /**
   * If this provider is backed by RecipesDataMapper_Factory, each use case built here receives its
   * own mapper.
   */
  private final Provider<RecipesDataMapper> dataMapperProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UseCaseGetMyFavoriteRecipes_Factory(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.recipesCloudDataSourceProvider = recipesCloudDataSourceProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UseCaseGetMyFavoriteRecipes get() {
    return provideInstance(recipesCloudDataSourceProvider, dataMapperProvider, appExecutorsProvider);
  }

  public static UseCaseGetMyFavoriteRecipes provideInstance(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The order of data source, mapper and executors matches the constructor.
    return new UseCaseGetMyFavoriteRecipes(recipesCloudDataSourceProvider.get(), dataMapperProvider.get(), appExecutorsProvider.get());
  }

  public static UseCaseGetMyFavoriteRecipes_Factory create(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UseCaseGetMyFavoriteRecipes_Factory(recipesCloudDataSourceProvider, dataMapperProvider, appExecutorsProvider);
  }

  /**
   * A direct constructor path for callers that already hold all three dependencies.
   */
  public static UseCaseGetMyFavoriteRecipes newUseCaseGetMyFavoriteRecipes(
      RecipesCloudDataSource recipesCloudDataSource, RecipesDataMapper dataMapper,
      AppExecutors appExecutors) {
    return new UseCaseGetMyFavoriteRecipes(recipesCloudDataSource, dataMapper, appExecutors);
  }
}
