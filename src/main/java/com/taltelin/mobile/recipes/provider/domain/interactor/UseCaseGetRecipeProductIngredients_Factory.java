/*
 * Supplies UseCaseGetRecipeProductIngredients from a RecipesRepository and AppExecutors, each
 * reached through a stored provider. get() calls provideInstance, which resolves both providers
 * and builds a new use case per call. create() builds the factory itself, and
 * newUseCaseGetRecipeProductIngredients constructs a use case from values already in hand.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor;

import com.taltelin.mobile.recipes.provider.domain.RecipesRepository;
import com.taltelin.mobile.recipes.provider.util.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseGetRecipeProductIngredients_Factory implements Factory<UseCaseGetRecipeProductIngredients> {
  /**
   * Depends on the repository interface rather than the cloud data source, so it receives whatever
   * the graph binds to RecipesRepository.
   */
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UseCaseGetRecipeProductIngredients_Factory(
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UseCaseGetRecipeProductIngredients get() {
    return provideInstance(recipesRepositoryProvider, appExecutorsProvider);
  }

  public static UseCaseGetRecipeProductIngredients provideInstance(
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Repository first and executors second, as the constructor expects.
    return new UseCaseGetRecipeProductIngredients(recipesRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static UseCaseGetRecipeProductIngredients_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UseCaseGetRecipeProductIngredients_Factory(recipesRepositoryProvider, appExecutorsProvider);
  }

  /**
   * Builds a use case without using the stored providers.
   */
  public static UseCaseGetRecipeProductIngredients newUseCaseGetRecipeProductIngredients(
      RecipesRepository recipesRepository, AppExecutors appExecutors) {
    return new UseCaseGetRecipeProductIngredients(recipesRepository, appExecutors);
  }
}
