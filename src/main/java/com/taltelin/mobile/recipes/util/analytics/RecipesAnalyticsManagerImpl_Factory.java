/*
 * Builds RecipesAnalyticsManagerImpl objects for Dagger from two providers stored at construction,
 * one for the RecipesAnalyticsFactory and one for the TaltelinContext. Each get call hands both
 * providers to provideInstance, which reads each one once and passes the results to the
 * constructor in that order. newRecipesAnalyticsManagerImpl bypasses the providers for callers
 * that already hold both values.
 */
package com.taltelin.mobile.recipes.util.analytics;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesAnalyticsManagerImpl_Factory
    implements Factory<RecipesAnalyticsManagerImpl> {
  private final Provider<RecipesAnalyticsFactory> analyticsFactoryProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public RecipesAnalyticsManagerImpl_Factory(
      Provider<RecipesAnalyticsFactory> analyticsFactoryProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.analyticsFactoryProvider = analyticsFactoryProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final RecipesAnalyticsManagerImpl get() {
    return provideInstance(analyticsFactoryProvider, taltelinContextProvider);
  }

  public static RecipesAnalyticsManagerImpl provideInstance(
      Provider<RecipesAnalyticsFactory> analyticsFactoryProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // The analytics factory is fetched before the context, and both come fresh from their
    // providers on every call, so no manager instance is reused.
    return new RecipesAnalyticsManagerImpl(
        analyticsFactoryProvider.get(),
        taltelinContextProvider.get());
  }

  public static RecipesAnalyticsManagerImpl_Factory create(
      Provider<RecipesAnalyticsFactory> analyticsFactoryProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new RecipesAnalyticsManagerImpl_Factory(analyticsFactoryProvider, taltelinContextProvider);
  }

  public static RecipesAnalyticsManagerImpl newRecipesAnalyticsManagerImpl(
      RecipesAnalyticsFactory recipesAnalyticsFactory, TaltelinContext taltelinContext) {
    return new RecipesAnalyticsManagerImpl(recipesAnalyticsFactory, taltelinContext);
  }
}
