/*
 * Fills the five dependencies of a RecipeInformationFragment: a child-fragment injector, a
 * ViewModel factory, a RecipesUtil, a navigator manager and an analytics manager. The Providers
 * are stored at construction. Each call to injectMembers asks every Provider for a value and hands
 * it to a matching static setter that writes one fragment field. The DaggerFragment base field is
 * set through that class's own injector rather than a local setter, because the field belongs to
 * the superclass. The public static setters can also be used alone to set a single field.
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

public final class RecipeInformationFragment_MembersInjector implements MembersInjector<RecipeInformationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RecipesUtil> utilProvider;

  private final Provider<RecipesNavigatorManager> navigatorManagerProvider;

  private final Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider;

  public RecipeInformationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesUtil> utilProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.utilProvider = utilProvider;
    this.navigatorManagerProvider = navigatorManagerProvider;
    this.recipesAnalyticsManagerProvider = recipesAnalyticsManagerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same five Providers in the same order.
   */
  public static MembersInjector<RecipeInformationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesUtil> utilProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider) {
    return new RecipeInformationFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, utilProvider, navigatorManagerProvider, recipesAnalyticsManagerProvider);
  }

  /**
   * The five get() calls run in field order. If a Provider throws, the fields assigned before it
   * keep their new values and the ones after it are left unset.
   */
  @Override
  public void injectMembers(RecipeInformationFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUtil(instance, utilProvider.get());
    injectNavigatorManager(instance, navigatorManagerProvider.get());
    injectRecipesAnalyticsManager(instance, recipesAnalyticsManagerProvider.get());
  }

  public static void injectViewModelFactory(RecipeInformationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the util field directly. The favorites and home injectors hold the same RecipesUtil
   * type but write a field named recipesUtils, so these setters are not interchangeable.
   */
  public static void injectUtil(RecipeInformationFragment instance, RecipesUtil util) {
    instance.util = util;
  }

  public static void injectNavigatorManager(RecipeInformationFragment instance,
      RecipesNavigatorManager navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  public static void injectRecipesAnalyticsManager(RecipeInformationFragment instance,
      RecipesAnalyticsManager recipesAnalyticsManager) {
    instance.recipesAnalyticsManager = recipesAnalyticsManager;
  }
}
