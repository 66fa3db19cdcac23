/*
 * Builds the recipes cloud data source for Dagger. It resolves three providers (a recipes service,
 * a context and a data mapper) and passes their values, in that order, to the module's
 * providesRecipesCloudDataSource. The result is checked for null before it is returned.
 * Construction only stores references, and all lookups happen when get() is called.
 */
package com.taltelin.mobile.recipes.di.module;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.recipes.provider.data.api.RecipesService;
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource;
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecipesNetworkModule_ProvidesRecipesCloudDataSourceFactory implements Factory<RecipesCloudDataSource> {
  private final RecipesNetworkModule module;

  /**
   * This is resolved on each get(), so whether the service is fresh or shared depends on how this
   * provider is bound.
   */
  private final Provider<RecipesService> serviceProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<RecipesDataMapper> recipesDataMapperProvider;

  public RecipesNetworkModule_ProvidesRecipesCloudDataSourceFactory(RecipesNetworkModule module,
      Provider<RecipesService> serviceProvider, Provider<TaltelinContext> taltelinContextProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.recipesDataMapperProvider = recipesDataMapperProvider;
  }

  @Override
  public RecipesCloudDataSource get() {
    // No instance is held between calls, so every get() repeats all three provider lookups and the
    // module call.
    return provideInstance(module, serviceProvider, taltelinContextProvider, recipesDataMapperProvider);
  }

  public static RecipesCloudDataSource provideInstance(RecipesNetworkModule module,
      Provider<RecipesService> serviceProvider, Provider<TaltelinContext> taltelinContextProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider) {
    // Java evaluates arguments left to right, so the service provider runs before the context
    // provider and then the mapper provider.
    return proxyProvidesRecipesCloudDataSource(module, serviceProvider.get(), taltelinContextProvider.get(), recipesDataMapperProvider.get());
  }

  public static RecipesNetworkModule_ProvidesRecipesCloudDataSourceFactory create(
      RecipesNetworkModule module, Provider<RecipesService> serviceProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<RecipesDataMapper> recipesDataMapperProvider) {
    return new RecipesNetworkModule_ProvidesRecipesCloudDataSourceFactory(module, serviceProvider, taltelinContextProvider, recipesDataMapperProvider);
  }

  public static RecipesCloudDataSource proxyProvidesRecipesCloudDataSource(
      RecipesNetworkModule instance, RecipesService service, TaltelinContext taltelinContext,
      RecipesDataMapper recipesDataMapper) {
    // If the module method yields null, this fails with the given message instead of returning
    // null.
    return Preconditions.checkNotNull(instance.providesRecipesCloudDataSource(service, taltelinContext, recipesDataMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
