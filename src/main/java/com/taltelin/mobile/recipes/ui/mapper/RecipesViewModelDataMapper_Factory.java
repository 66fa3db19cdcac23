/*
 * Builds RecipesViewModelDataMapper objects for Dagger, each one needing a single
 * RecipesErrorFactory. The instance method get() hands off to the static provideInstance, which
 * asks the stored provider for the error factory only at that moment. create() just wraps the
 * provider, and newRecipesViewModelDataMapper skips providers for callers that already hold an
 * error factory.
 */
package com.taltelin.mobile.recipes.ui.mapper;

import com.taltelin.mobile.recipes.util.RecipesErrorFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesViewModelDataMapper_Factory implements Factory<RecipesViewModelDataMapper> {
  private final Provider<RecipesErrorFactory> recipesErrorFactoryProvider;

  public RecipesViewModelDataMapper_Factory(
      Provider<RecipesErrorFactory> recipesErrorFactoryProvider) {
    this.recipesErrorFactoryProvider = recipesErrorFactoryProvider;
  }

  @Override
  public RecipesViewModelDataMapper get() {
    // Every call builds a new mapper, so the provider is read once per get() and never when this
    // factory is constructed.
    return provideInstance(recipesErrorFactoryProvider);
  }

  public static RecipesViewModelDataMapper provideInstance(
      Provider<RecipesErrorFactory> recipesErrorFactoryProvider) {
    return new RecipesViewModelDataMapper(recipesErrorFactoryProvider.get());
  }

  public static RecipesViewModelDataMapper_Factory create(
      Provider<RecipesErrorFactory> recipesErrorFactoryProvider) {
    return new RecipesViewModelDataMapper_Factory(recipesErrorFactoryProvider);
  }

  public static RecipesViewModelDataMapper newRecipesViewModelDataMapper(
      RecipesErrorFactory recipesErrorFactory) {
    return new RecipesViewModelDataMapper(recipesErrorFactory);
  }
}
