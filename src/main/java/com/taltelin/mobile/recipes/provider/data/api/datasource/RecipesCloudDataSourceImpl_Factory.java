/*
 * Builds RecipesCloudDataSourceImpl objects for Dagger from four providers that the factory holds.
 * The constructor only stores the providers and resolves nothing. get() hands them to
 * provideInstance, which calls get() on each one and passes the results to a new instance, so
 * every get() call constructs a fresh data source. create() wraps the providers in a factory, and
 * newRecipesCloudDataSourceImpl takes values that are already resolved.
 */
package com.taltelin.mobile.recipes.provider.data.api.datasource;

import android.content.Context;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.recipes.provider.data.api.RecipesService;
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesCloudDataSourceImpl_Factory implements Factory<RecipesCloudDataSourceImpl> {
  /**
   * Providers are kept instead of their values so each build asks them afresh; whether that yields
   * a shared or a new object depends on each provider.
   */
  private final Provider<RecipesService> serviceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RecipesDataMapper> recipesDataMapperProvider;

  private final Provider<TaltelinBanner> taltelinBannerProvider;

  public RecipesCloudDataSourceImpl_Factory(Provider<RecipesService> serviceProvider,
      Provider<Context> contextProvider, Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<TaltelinBanner> taltelinBannerProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.recipesDataMapperProvider = recipesDataMapperProvider;
    this.taltelinBannerProvider = taltelinBannerProvider;
  }

  @Override
  public RecipesCloudDataSourceImpl get() {
    return provideInstance(serviceProvider, contextProvider, recipesDataMapperProvider, taltelinBannerProvider);
  }

  public static RecipesCloudDataSourceImpl provideInstance(Provider<RecipesService> serviceProvider,
      Provider<Context> contextProvider, Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<TaltelinBanner> taltelinBannerProvider) {
    // Arguments follow the constructor order of service, context, mapper and banner, and each
    // provider is asked exactly once per instance built.
    return new RecipesCloudDataSourceImpl(serviceProvider.get(), contextProvider.get(), recipesDataMapperProvider.get(), taltelinBannerProvider.get());
  }

  public static RecipesCloudDataSourceImpl_Factory create(Provider<RecipesService> serviceProvider,
      Provider<Context> contextProvider, Provider<RecipesDataMapper> recipesDataMapperProvider,
      Provider<TaltelinBanner> taltelinBannerProvider) {
    return new RecipesCloudDataSourceImpl_Factory(serviceProvider, contextProvider, recipesDataMapperProvider, taltelinBannerProvider);
  }

  /**
   * Takes the four dependencies directly and consults no provider.
   */
  public static RecipesCloudDataSourceImpl newRecipesCloudDataSourceImpl(
      RecipesService service, Context context, RecipesDataMapper recipesDataMapper,
      TaltelinBanner taltelinBanner) {
    return new RecipesCloudDataSourceImpl(service, context, recipesDataMapper, taltelinBanner);
  }
}
