/*
 * Supplies UseCaseGetRecipesDetail by combining a RecipesRepository, a RecipesDataMapper and
 * AppExecutors, each taken from a stored provider. Nothing is resolved at construction. get()
 * forwards to provideInstance, which asks each provider once and constructs a new use case, so
 * repeated get() calls never share a use case. create() returns a new factory, and
 * newUseCaseGetRecipesDetail skips the providers.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor;

import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper;
import com.taltelin.mobile.recipes.provider.domain.RecipesRepository;
import com.taltelin.mobile.recipes.provider.util.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseGetRecipesDetail_Factory implements Factory<UseCaseGetRecipesDetail> {
  /**
   * Repository interface, filled by whatever the graph binds to RecipesRepository.
   */
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  private final Provider<RecipesDataMapper> dataMapperProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UseCaseGetRecipesDetail_Factory(
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UseCaseGetRecipesDetail get() {
    return provideInstance(recipesRepositoryProvider, dataMapperProvider, appExecutorsProvider);
  }

  public static UseCaseGetRecipesDetail provideInstance(
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Resolution order follows the constructor: repository, mapper, executors. The three types
    // differ, so swapping argument positions would not compile.
    return new UseCaseGetRecipesDetail(recipesRepositoryProvider.get(), dataMapperProvider.get(), appExecutorsProvider.get());
  }

  public static UseCaseGetRecipesDetail_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UseCaseGetRecipesDetail_Factory(recipesRepositoryProvider, dataMapperProvider, appExecutorsProvider);
  }

  /**
   * For callers that already hold the resolved dependencies.
   */
  public static UseCaseGetRecipesDetail newUseCaseGetRecipesDetail(
      RecipesRepository recipesRepository, RecipesDataMapper dataMapper, AppExecutors appExecutors) {
    return new UseCaseGetRecipesDetail(recipesRepository, dataMapper, appExecutors);
  }
}
