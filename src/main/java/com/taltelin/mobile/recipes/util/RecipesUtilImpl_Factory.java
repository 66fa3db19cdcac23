/*
 * Builds RecipesUtilImpl objects for Dagger from a TaltelinContext provider stored at
 * construction. Each get call asks that provider for a context and passes it to the constructor,
 * so every call yields a new instance.
 */
package com.taltelin.mobile.recipes.util;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesUtilImpl_Factory implements Factory<RecipesUtilImpl> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public RecipesUtilImpl_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final RecipesUtilImpl get() {
    return provideInstance(taltelinContextProvider);
  }

  public static RecipesUtilImpl provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The provider is read on every call rather than once at construction, so each instance gets
    // whatever the provider returns at that moment.
    return new RecipesUtilImpl(taltelinContextProvider.get());
  }

  public static RecipesUtilImpl_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new RecipesUtilImpl_Factory(taltelinContextProvider);
  }

  public static RecipesUtilImpl newRecipesUtilImpl(TaltelinContext taltelinContext) {
    return new RecipesUtilImpl(taltelinContext);
  }
}
