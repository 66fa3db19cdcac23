/*
 * Supplies RecipesNavigatorManagerImpl instances to Dagger, each built around one TaltelinContext.
 * The stored provider is queried only when get() or provideInstance runs, so create() can wire up
 * the factory before any context is requested. newRecipesNavigatorManagerImpl takes a context the
 * caller already has.
 */
package com.taltelin.mobile.recipes.ui.navigation;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesNavigatorManagerImpl_Factory implements Factory<RecipesNavigatorManagerImpl> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public RecipesNavigatorManagerImpl_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public RecipesNavigatorManagerImpl get() {
    return provideInstance(taltelinContextProvider);
  }

  public static RecipesNavigatorManagerImpl provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // A new manager is built on each call; whether managers share a context depends on what the
    // provider returns.
    return new RecipesNavigatorManagerImpl(taltelinContextProvider.get());
  }

  public static RecipesNavigatorManagerImpl_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new RecipesNavigatorManagerImpl_Factory(taltelinContextProvider);
  }

  public static RecipesNavigatorManagerImpl newRecipesNavigatorManagerImpl(
      TaltelinContext taltelinContext) {
    return new RecipesNavigatorManagerImpl(taltelinContext);
  }
}
