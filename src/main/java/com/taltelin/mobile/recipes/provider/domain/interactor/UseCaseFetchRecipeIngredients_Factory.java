/*
 * Supplies UseCaseFetchRecipeIngredients from a cloud data source and an AppExecutors object, both
 * reached through providers that the factory keeps. get() delegates to provideInstance, which
 * resolves both providers and builds a new use case on each call. create() makes the factory, and
 * newUseCaseFetchRecipeIngredients builds a use case from resolved values.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor;

import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource;
import com.taltelin.mobile.recipes.provider.util.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseFetchRecipeIngredients_Factory implements Factory<UseCaseFetchRecipeIngredients> {
  /**
   * Points straight at the data source interface instead of a RecipesRepository, unlike the
   * repository-based use case factories alongside it.
   */
  private final Provider<RecipesCloudDataSource> cloudDataSourceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UseCaseFetchRecipeIngredients_Factory(
      Provider<RecipesCloudDataSource> cloudDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.cloudDataSourceProvider = cloudDataSourceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UseCaseFetchRecipeIngredients get() {
    return provideInstance(cloudDataSourceProvider, appExecutorsProvider);
  }

  public static UseCaseFetchRecipeIngredients provideInstance(
      Provider<RecipesCloudDataSource> cloudDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The data source is resolved before the executors, in the constructor's parameter order.
    return new UseCaseFetchRecipeIngredients(cloudDataSourceProvider.get(), appExecutorsProvider.get());
  }

  public static UseCaseFetchRecipeIngredients_Factory create(
      Provider<RecipesCloudDataSource> cloudDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UseCaseFetchRecipeIngredients_Factory(cloudDataSourceProvider, appExecutorsProvider);
  }

  public static UseCaseFetchRecipeIngredients newUseCaseFetchRecipeIngredients(
      RecipesCloudDataSource cloudDataSource, AppExecutors appExecutors) {
    return new UseCaseFetchRecipeIngredients(cloudDataSource, appExecutors);
  }
}
