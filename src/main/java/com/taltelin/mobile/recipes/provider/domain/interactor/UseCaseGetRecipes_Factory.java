/*
 * Supplies UseCaseGetRecipes from a RecipesRepository, a RecipesDataMapper and AppExecutors, each
 * held as a provider. The providers are only stored at construction. get() passes them to
 * provideInstance, which resolves each once and builds a new use case, so the factory never caches
 * an instance. create() produces the factory, and newUseCaseGetRecipes builds a use case from
 * resolved values.
 */
package com.taltelin.mobile.recipes.provider.domain.interactor;

import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper;
import com.taltelin.mobile.recipes.provider.domain.RecipesRepository;
import com.taltelin.mobile.recipes.provider.util.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseGetRecipes_Factory implements Factory<UseCaseGetRecipes> {
  /**
   * Repository interface, so the use case receives whatever is bound to RecipesRepository rather
   * than a fixed implementation.
   */
  private final Provider<RecipesRepository> recipesRepositoryProvider;

  private final Provider<RecipesDataMapper> recipesDataMapperProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public UseCaseGetRecipes_Factory(Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.recipesDataMapperProvider = recipesDataMapperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public UseCaseGetRecipes get() {
    return provideInstance(recipesRepositoryProvider, recipesDataMapperProvider, appExecutorsProvider);
  }

  public static UseCaseGetRecipes provideInstance(
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Arguments go in constructor order of repository, mapper and executors, and each provider is
    // asked exactly once per use case.
    return new UseCaseGetRecipes(recipesRepositoryProvider.get(), recipesDataMapperProvider.get(), appExecutorsProvider.get());
  }

  public static UseCaseGetRecipes_Factory create(
      Provider<RecipesRepository> recipesRepositoryProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new UseCaseGetRecipes_Factory(recipesRepositoryProvider, recipesDataMapperProvider, appExecutorsProvider);
  }

  /**
   * Bypasses the providers for callers that hold all three dependencies.
   */
  public static UseCaseGetRecipes newUseCaseGetRecipes(RecipesRepository recipesRepository,
      RecipesDataMapper recipesDataMapper, AppExecutors appExecutors) {
    return new UseCaseGetRecipes(recipesRepository, recipesDataMapper, appExecutors);
  }
}
