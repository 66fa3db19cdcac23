/*
 * Produces RecipesHomeViewModel objects from seven dependencies: a cloud data source with its
 * RecipesDataMapper, an AppExecutors, use cases for loading recipes and favorite recipes, the
 * view-model data mapper and the app context. The constructor stores seven providers, and none is
 * read until get() calls provideInstance. That method resolves each provider and passes the
 * results straight to the view model's constructor. create() builds the factory from providers,
 * while newRecipesHomeViewModel skips them for callers whose dependencies are ready.
 */
package com.taltelin.mobile.recipes.ui.viewmodel;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.recipes.provider.data.repository.datasource.RecipesCloudDataSource;
import com.taltelin.mobile.recipes.provider.data.repository.mappers.RecipesDataMapper;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetMyFavoriteRecipes;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipes;
import com.taltelin.mobile.recipes.provider.util.AppExecutors;
import com.taltelin.mobile.recipes.ui.mapper.RecipesViewModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesHomeViewModel_Factory implements Factory<RecipesHomeViewModel> {
  private final Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider;

  /**
   * Supplies the data-layer RecipesDataMapper. This is a different type from the
   * RecipesViewModelDataMapper held below, and the two sit in separate constructor positions,
   * second and sixth.
   */
  private final Provider<RecipesDataMapper> dataMapperProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UseCaseGetRecipes> useCaseGetRecipesProvider;

  private final Provider<UseCaseGetMyFavoriteRecipes> useCaseGetMyFavoriteRecipesProvider;

  private final Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public RecipesHomeViewModel_Factory(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<UseCaseGetRecipes> useCaseGetRecipesProvider,
      Provider<UseCaseGetMyFavoriteRecipes> useCaseGetMyFavoriteRecipesProvider,
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.recipesCloudDataSourceProvider = recipesCloudDataSourceProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.useCaseGetRecipesProvider = useCaseGetRecipesProvider;
    this.useCaseGetMyFavoriteRecipesProvider = useCaseGetMyFavoriteRecipesProvider;
    this.recipesViewModelDataMapperProvider = recipesViewModelDataMapperProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public RecipesHomeViewModel get() {
    // Passes all seven providers on unchanged. Adding a dependency to the view model means adding
    // a field, a constructor parameter and a matching argument in get(), provideInstance, create
    // and newRecipesHomeViewModel alike.
    return provideInstance(
        recipesCloudDataSourceProvider,
        dataMapperProvider,
        appExecutorsProvider,
        useCaseGetRecipesProvider,
        useCaseGetMyFavoriteRecipesProvider,
        recipesViewModelDataMapperProvider,
        taltelinContextProvider);
  }

  public static RecipesHomeViewModel provideInstance(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<UseCaseGetRecipes> useCaseGetRecipesProvider,
      Provider<UseCaseGetMyFavoriteRecipes> useCaseGetMyFavoriteRecipesProvider,
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Providers are called left to right, so the cloud data source is resolved first and the
    // context last. A provider that throws stops construction and its exception propagates.
    return new RecipesHomeViewModel(
        recipesCloudDataSourceProvider.get(),
        dataMapperProvider.get(),
        appExecutorsProvider.get(),
        useCaseGetRecipesProvider.get(),
        useCaseGetMyFavoriteRecipesProvider.get(),
        recipesViewModelDataMapperProvider.get(),
        taltelinContextProvider.get()
    );
  }

  public static RecipesHomeViewModel_Factory create(
      Provider<RecipesCloudDataSource> recipesCloudDataSourceProvider,
      Provider<RecipesDataMapper> dataMapperProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<UseCaseGetRecipes> useCaseGetRecipesProvider,
      Provider<UseCaseGetMyFavoriteRecipes> useCaseGetMyFavoriteRecipesProvider,
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new RecipesHomeViewModel_Factory(
        recipesCloudDataSourceProvider,
        dataMapperProvider,
        appExecutorsProvider,
        useCaseGetRecipesProvider,
        useCaseGetMyFavoriteRecipesProvider,
        recipesViewModelDataMapperProvider,
        taltelinContextProvider
    );
  }

  /**
   * The argument order mirrors provideInstance exactly, running from the data source to the
   * context.
   */
  public static RecipesHomeViewModel newRecipesHomeViewModel(
      RecipesCloudDataSource recipesCloudDataSource, RecipesDataMapper recipesDataMapper,
      AppExecutors appExecutors, UseCaseGetRecipes useCaseGetRecipes,
      UseCaseGetMyFavoriteRecipes useCaseGetMyFavoriteRecipes,
      RecipesViewModelDataMapper recipesViewModelDataMapper, TaltelinContext taltelinContext) {
    return new RecipesHomeViewModel(recipesCloudDataSource, recipesDataMapper, appExecutors,
        useCaseGetRecipes, useCaseGetMyFavoriteRecipes, recipesViewModelDataMapper, taltelinContext
    );
  }
}
