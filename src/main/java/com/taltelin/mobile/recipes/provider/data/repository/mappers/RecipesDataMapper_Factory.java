/*
 * RecipesDataMapper takes no dependencies, so a single stateless factory INSTANCE is shared and
 * create() always returns it. get(), provideInstance and newRecipesDataMapper each construct a new
 * mapper on every call.
 */
package com.taltelin.mobile.recipes.provider.data.repository.mappers;

import dagger.internal.Factory;

public final class RecipesDataMapper_Factory implements Factory<RecipesDataMapper> {
  private static final RecipesDataMapper_Factory INSTANCE = new RecipesDataMapper_Factory();

  @Override
  public RecipesDataMapper get() {
    return provideInstance();
  }

  public static RecipesDataMapper provideInstance() {
    return new RecipesDataMapper();
  }

  public static RecipesDataMapper_Factory create() {
    return INSTANCE;
  }

  public static RecipesDataMapper newRecipesDataMapper() {
    return new RecipesDataMapper();
  }
}
