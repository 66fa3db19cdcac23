/*
 * Supplies RecipesErrorFactoryImpl objects to Dagger through one shared factory, and each get call
 * builds a new instance with the no-argument constructor, so nothing is cached between calls.
 */
package com.taltelin.mobile.recipes.util;

import dagger.internal.Factory;

public final class RecipesErrorFactoryImpl_Factory implements Factory<RecipesErrorFactoryImpl> {
  /**
   * The factory holds no state, so create hands this one object to every caller.
   */
  private static final RecipesErrorFactoryImpl_Factory INSTANCE =
      new RecipesErrorFactoryImpl_Factory();

  @Override
  public final RecipesErrorFactoryImpl get() {
    return provideInstance();
  }

  public static RecipesErrorFactoryImpl provideInstance() {
    return new RecipesErrorFactoryImpl();
  }

  public static RecipesErrorFactoryImpl_Factory create() {
    return INSTANCE;
  }

  public static RecipesErrorFactoryImpl newRecipesErrorFactoryImpl() {
    return new RecipesErrorFactoryImpl();
  }
}
