/*
 * Injects a RecipesFavoritesFragment with a child-fragment injector, a ViewModel factory, a
 * RecipesUtil, and navigator and analytics managers. injectMembers takes one value from each
 * stored Provider and assigns it to a field. The ViewModel factory goes through
 * RecipesHomePagerFragment_MembersInjector.injectViewModelFactory, which accepts only a
 * RecipesHomePagerFragment. That means the favorites fragment must be a subtype of it, and the
 * factory field filled here is the inherited one. The other three fields have their own setters in
 * this class.
 */
package com.taltelin.mobile.recipes.ui.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager;
import com.taltelin.mobile.recipes.util.RecipesUtil;
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RecipesFavoritesFragment_MembersInjector implements MembersInjector<RecipesFavoritesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RecipesUtil> recipesUtilsProvider;

  private final Provider<RecipesNavigatorManager> navigatorManagerProvider;

  private final Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider;

  /**
   * Providers are only stored here and asked for values on each injectMembers call, so one
   * injector can serve many fragment instances.
   */
  public RecipesFavoritesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesUtil> recipesUtilsProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.recipesUtilsProvider = recipesUtilsProvider;
    this.navigatorManagerProvider = navigatorManagerProvider;
    this.recipesAnalyticsManagerProvider = recipesAnalyticsManagerProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MembersInjector<RecipesFavoritesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesUtil> recipesUtilsProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider) {
    return new RecipesFavoritesFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, recipesUtilsProvider, navigatorManagerProvider, recipesAnalyticsManagerProvider);
  }

  /**
   * Each fragment passed in gets its own get() results, so whether those are shared depends on how
   * the Providers are scoped.
   */
  @Override
  public void injectMembers(RecipesFavoritesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // There is no local factory setter, so renaming the pager fragment's field or changing its
    // injector's signature breaks this call.
    RecipesHomePagerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRecipesUtils(instance, recipesUtilsProvider.get());
    injectNavigatorManager(instance, navigatorManagerProvider.get());
    injectRecipesAnalyticsManager(instance, recipesAnalyticsManagerProvider.get());
  }

  /**
   * Sets the recipesUtils field. The information fragment keeps the same RecipesUtil type under
   * the name util, so the two setters are not interchangeable.
   */
  public static void injectRecipesUtils(RecipesFavoritesFragment instance, RecipesUtil recipesUtils) {
    instance.recipesUtils = recipesUtils;
  }

  public static void injectNavigatorManager(RecipesFavoritesFragment instance,
      RecipesNavigatorManager navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  public static void injectRecipesAnalyticsManager(RecipesFavoritesFragment instance,
      RecipesAnalyticsManager recipesAnalyticsManager) {
    instance.recipesAnalyticsManager = recipesAnalyticsManager;
  }
}
