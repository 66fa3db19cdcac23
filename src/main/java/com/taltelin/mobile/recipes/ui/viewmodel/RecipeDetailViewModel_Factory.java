/*
 * Assembles RecipeDetailViewModel objects from four dependencies: the detail-loading use case, the
 * view-model data mapper, the favorite-marking use case and the app context. The factory keeps one
 * provider for each dependency. get() passes them to provideInstance, which calls each provider in
 * turn and hands the results to the constructor. create() wraps providers without resolving them,
 * and newRecipeDetailViewModel accepts dependencies that are already built.
 */
package com.taltelin.mobile.recipes.ui.viewmodel;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipesDetail;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseMarkFavoriteRecipe;
import com.taltelin.mobile.recipes.ui.mapper.RecipesViewModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeDetailViewModel_Factory implements Factory<RecipeDetailViewModel> {
  /**
   * Providers are held rather than instances, so no dependency is needed when the factory is made
   * and each get() requests its dependencies again.
   */
  private final Provider<UseCaseGetRecipesDetail> useCaseGetRecipesDetailProvider;

  private final Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider;

  private final Provider<UseCaseMarkFavoriteRecipe> useCaseMarkFavoriteRecipeProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public RecipeDetailViewModel_Factory(
      Provider<UseCaseGetRecipesDetail> useCaseGetRecipesDetailProvider,
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<UseCaseMarkFavoriteRecipe> useCaseMarkFavoriteRecipeProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.useCaseGetRecipesDetailProvider = useCaseGetRecipesDetailProvider;
    this.recipesViewModelDataMapperProvider = recipesViewModelDataMapperProvider;
    this.useCaseMarkFavoriteRecipeProvider = useCaseMarkFavoriteRecipeProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public RecipeDetailViewModel get() {
    // Delegates to the static method so that the instance path and static callers build the view
    // model in exactly the same way.
    return provideInstance(
        useCaseGetRecipesDetailProvider,
        recipesViewModelDataMapperProvider,
        useCaseMarkFavoriteRecipeProvider,
        taltelinContextProvider);
  }

  public static RecipeDetailViewModel provideInstance(
      Provider<UseCaseGetRecipesDetail> useCaseGetRecipesDetailProvider,
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<UseCaseMarkFavoriteRecipe> useCaseMarkFavoriteRecipeProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Java evaluates these arguments left to right, so the providers are queried in this order,
    // with the mapper after the detail use case. The order must match the parameter list of the
    // view model's constructor.
    return new RecipeDetailViewModel(
        useCaseGetRecipesDetailProvider.get(),
        recipesViewModelDataMapperProvider.get(),
        useCaseMarkFavoriteRecipeProvider.get(),
        taltelinContextProvider.get()
    );
  }

  public static RecipeDetailViewModel_Factory create(
      Provider<UseCaseGetRecipesDetail> useCaseGetRecipesDetailProvider,
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<UseCaseMarkFavoriteRecipe> useCaseMarkFavoriteRecipeProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new RecipeDetailViewModel_Factory(
        useCaseGetRecipesDetailProvider,
        recipesViewModelDataMapperProvider,
        useCaseMarkFavoriteRecipeProvider,
        taltelinContextProvider
    );
  }

  /**
   * Needs no providers, so it fits callers that already hold all four dependencies, and it passes
   * them in the same positions as provideInstance.
   */
  public static RecipeDetailViewModel newRecipeDetailViewModel(
      UseCaseGetRecipesDetail useCaseGetRecipesDetail,
      RecipesViewModelDataMapper recipesViewModelDataMapper,
      UseCaseMarkFavoriteRecipe useCaseMarkFavoriteRecipe, TaltelinContext taltelinContext) {
    return new RecipeDetailViewModel(useCaseGetRecipesDetail, recipesViewModelDataMapper,
        useCaseMarkFavoriteRecipe, taltelinContext
    );
  }
}
