/*
 * Exposes a RecipesRepository to Dagger. It takes a RecipesRepositoryImpl from its provider and
 * passes it through the module's providesRecipesRepository, which decides what is handed out under
 * the domain type. A null from the module is rejected.
 */
package com.taltelin.mobile.recipes.di.module;

import com.taltelin.mobile.recipes.provider.data.repository.RecipesRepositoryImpl;
import com.taltelin.mobile.recipes.provider.domain.RecipesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipesRepositoryModule_ProvidesRecipesRepositoryFactory implements Factory<RecipesRepository> {
  private final RecipesRepositoryModule module;

  /**
   * This field is typed to the concrete implementation, while the factory itself produces the
   * interface type.
   */
  private final Provider<RecipesRepositoryImpl> repositoryProvider;

  public RecipesRepositoryModule_ProvidesRecipesRepositoryFactory(RecipesRepositoryModule module,
      Provider<RecipesRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecipesRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static RecipesRepository provideInstance(RecipesRepositoryModule module,
      Provider<RecipesRepositoryImpl> repositoryProvider) {
    // The implementation is obtained first and then given to the module, and each get() repeats
    // both steps.
    return proxyProvidesRecipesRepository(module, repositoryProvider.get());
  }

  public static RecipesRepositoryModule_ProvidesRecipesRepositoryFactory create(
      RecipesRepositoryModule module, Provider<RecipesRepositoryImpl> repositoryProvider) {
    return new RecipesRepositoryModule_ProvidesRecipesRepositoryFactory(module, repositoryProvider);
  }

  /**
   * This static path needs no providers, and callers passing a ready implementation still get the
   * null check.
   */
  public static RecipesRepository proxyProvidesRecipesRepository(RecipesRepositoryModule instance,
      RecipesRepositoryImpl repository) {
    return Preconditions.checkNotNull(instance.providesRecipesRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
