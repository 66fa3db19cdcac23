/*
 * Supplies a RecipeShopIngredientsFragment with six dependencies: the child-fragment injector, a
 * ViewModel factory, navigator and analytics managers, and the same CartHelper and ProductManager
 * types that the browse-alternatives fragment receives. The six Providers are kept in final fields
 * from construction. injectMembers then pulls one value from each and routes it through a
 * per-field static setter, while the DaggerFragment base field is set by that class's own
 * injector. Because the setters are public and static, a single dependency can be replaced on a
 * fragment without running the full injection.
 */
package com.taltelin.mobile.recipes.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;
import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager;
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RecipeShopIngredientsFragment_MembersInjector implements MembersInjector<RecipeShopIngredientsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RecipesNavigatorManager> navigatorManagerProvider;

  private final Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductManager> productManagerProvider;

  /**
   * Each Provider is only stored here and no value is requested until injectMembers, so building
   * this injector creates no dependency.
   */
  public RecipeShopIngredientsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductManager> productManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorManagerProvider = navigatorManagerProvider;
    this.recipesAnalyticsManagerProvider = recipesAnalyticsManagerProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.productManagerProvider = productManagerProvider;
  }

  /**
   * Static form of the constructor with identical parameter order.
   */
  public static MembersInjector<RecipeShopIngredientsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductManager> productManagerProvider) {
    return new RecipeShopIngredientsFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, navigatorManagerProvider, recipesAnalyticsManagerProvider, cartHelperProvider, productManagerProvider);
  }

  /**
   * Values are requested in a fixed order, from the base injector first to the product manager
   * last. If a get() throws, the fields set before it keep their new values and the later ones
   * stay as they were.
   */
  @Override
  public void injectMembers(RecipeShopIngredientsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigatorManager(instance, navigatorManagerProvider.get());
    injectRecipesAnalyticsManager(instance, recipesAnalyticsManagerProvider.get());
    injectCartHelper(instance, cartHelperProvider.get());
    injectProductManager(instance, productManagerProvider.get());
  }

  public static void injectViewModelFactory(RecipeShopIngredientsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigatorManager(RecipeShopIngredientsFragment instance,
      RecipesNavigatorManager navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  public static void injectRecipesAnalyticsManager(RecipeShopIngredientsFragment instance,
      RecipesAnalyticsManager recipesAnalyticsManager) {
    instance.recipesAnalyticsManager = recipesAnalyticsManager;
  }

  /**
   * Plain field write, so calling it twice replaces the earlier CartHelper without any check.
   */
  public static void injectCartHelper(RecipeShopIngredientsFragment instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }

  /**
   * Passing null clears the field, since the assignment is unconditional.
   */
  public static void injectProductManager(RecipeShopIngredientsFragment instance,
      ProductManager productManager) {
    instance.productManager = productManager;
  }
}
