/*
 * Creates RecipeShopIngredientsViewModel objects by combining the view-model data mapper with use
 * cases that fetch a recipe's ingredients, get product ingredients and sync products. The
 * constructor stores four providers, and they are resolved only inside provideInstance, which
 * get() calls. So every get() yields a new view model built from freshly requested dependencies.
 * create() builds the factory from providers, and newRecipeShopIngredientsViewModel builds the
 * view model from ready instances.
 */
package com.taltelin.mobile.recipes.ui.viewmodel;

import com.taltelin.mobile.recipes.domain.UseCaseSyncProducts;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseFetchRecipeIngredients;
import com.taltelin.mobile.recipes.provider.domain.interactor.UseCaseGetRecipeProductIngredients;
import com.taltelin.mobile.recipes.ui.mapper.RecipesViewModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeShopIngredientsViewModel_Factory implements Factory<RecipeShopIngredientsViewModel> {
  private final Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider;

  /**
   * Holds the UseCaseFetchRecipeIngredients source; the product-ingredients use case comes from
   * the separate field below.
   */
  private final Provider<UseCaseFetchRecipeIngredients> useCaseGetIngredientsProvider;

  private final Provider<UseCaseGetRecipeProductIngredients> useCaseProductIngredientsProvider;

  private final Provider<UseCaseSyncProducts> useCaseSyncProductsProvider;

  public RecipeShopIngredientsViewModel_Factory(
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<UseCaseFetchRecipeIngredients> useCaseGetIngredientsProvider,
      Provider<UseCaseGetRecipeProductIngredients> useCaseProductIngredientsProvider,
      Provider<UseCaseSyncProducts> useCaseSyncProductsProvider) {
    this.recipesViewModelDataMapperProvider = recipesViewModelDataMapperProvider;
    this.useCaseGetIngredientsProvider = useCaseGetIngredientsProvider;
    this.useCaseProductIngredientsProvider = useCaseProductIngredientsProvider;
    this.useCaseSyncProductsProvider = useCaseSyncProductsProvider;
  }

  @Override
  public RecipeShopIngredientsViewModel get() {
    // Arguments follow the order in which the fields are declared, with the mapper first, unlike
    // the detail view model's factory, where the mapper is second.
    return provideInstance(
        recipesViewModelDataMapperProvider,
        useCaseGetIngredientsProvider,
        useCaseProductIngredientsProvider,
        useCaseSyncProductsProvider);
  }

  public static RecipeShopIngredientsViewModel provideInstance(
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<UseCaseFetchRecipeIngredients> useCaseGetIngredientsProvider,
      Provider<UseCaseGetRecipeProductIngredients> useCaseProductIngredientsProvider,
      Provider<UseCaseSyncProducts> useCaseSyncProductsProvider) {
    // Each provider's get() runs once per view model, in argument order. If any provider throws,
    // no view model is created and the exception reaches whoever called get().
    return new RecipeShopIngredientsViewModel(
        recipesViewModelDataMapperProvider.get(),
        useCaseGetIngredientsProvider.get(),
        useCaseProductIngredientsProvider.get(),
        useCaseSyncProductsProvider.get()
    );
  }

  public static RecipeShopIngredientsViewModel_Factory create(
      Provider<RecipesViewModelDataMapper> recipesViewModelDataMapperProvider,
      Provider<UseCaseFetchRecipeIngredients> useCaseGetIngredientsProvider,
      Provider<UseCaseGetRecipeProductIngredients> useCaseProductIngredientsProvider,
      Provider<UseCaseSyncProducts> useCaseSyncProductsProvider) {
    return new RecipeShopIngredientsViewModel_Factory(
        recipesViewModelDataMapperProvider,
        useCaseGetIngredientsProvider,
        useCaseProductIngredientsProvider,
        useCaseSyncProductsProvider
    );
  }

  /**
   * The parameter named useCaseGetIngredients receives the fetch use case and is passed second,
   * matching the order used in provideInstance.
   */
  public static RecipeShopIngredientsViewModel newRecipeShopIngredientsViewModel(
      RecipesViewModelDataMapper recipesViewModelDataMapper,
      UseCaseFetchRecipeIngredients useCaseGetIngredients,
      UseCaseGetRecipeProductIngredients useCaseGetRecipeProductIngredients,
      UseCaseSyncProducts useCaseSyncProducts) {
    return new RecipeShopIngredientsViewModel(recipesViewModelDataMapper, useCaseGetIngredients,
        useCaseGetRecipeProductIngredients, useCaseSyncProducts
    );
  }
}
