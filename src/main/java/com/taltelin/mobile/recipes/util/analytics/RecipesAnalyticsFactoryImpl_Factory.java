/*
 * Supplies RecipesAnalyticsFactoryImpl objects to Dagger; the factory keeps no state, so create
 * returns one shared instance while get and the static helpers each construct a new
 * RecipesAnalyticsFactoryImpl.
 */
package com.taltelin.mobile.recipes.util.analytics;

import dagger.internal.Factory;

public final class RecipesAnalyticsFactoryImpl_Factory
    implements Factory<RecipesAnalyticsFactoryImpl> {
  private static final RecipesAnalyticsFactoryImpl_Factory INSTANCE =
      new RecipesAnalyticsFactoryImpl_Factory();

  @Override
  public final RecipesAnalyticsFactoryImpl get() {
    return provideInstance();
  }

  public static RecipesAnalyticsFactoryImpl provideInstance() {
    return new RecipesAnalyticsFactoryImpl();
  }

  public static RecipesAnalyticsFactoryImpl_Factory create() {
    return INSTANCE;
  }

  public static RecipesAnalyticsFactoryImpl newRecipesAnalyticsFactoryImpl() {
    return new RecipesAnalyticsFactoryImpl();
  }
}
