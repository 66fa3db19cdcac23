/*
 * Injects a RecipesHomeFragment with the same five kinds of dependency as the favorites fragment:
 * child-fragment injector, ViewModel factory, RecipesUtil, navigator manager and analytics
 * manager. Values are drawn from the stored Providers on each injectMembers call and written to
 * fields through static setters. The factory is written by
 * RecipesHomePagerFragment_MembersInjector, whose setter takes a RecipesHomePagerFragment, so this
 * fragment inherits that field from the pager fragment. The DaggerFragment base field is likewise
 * set by its own class's injector.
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

public final class RecipesHomeFragment_MembersInjector implements MembersInjector<RecipesHomeFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RecipesUtil> recipesUtilsProvider;

  private final Provider<RecipesNavigatorManager> navigatorManagerProvider;

  private final Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider;

  public RecipesHomeFragment_MembersInjector(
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
   * Static factory taking the Providers in constructor order.
   */
  public static MembersInjector<RecipesHomeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesUtil> recipesUtilsProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider) {
    return new RecipesHomeFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider, recipesUtilsProvider, navigatorManagerProvider, recipesAnalyticsManagerProvider);
  }

  /**
   * If a Provider throws, the method stops part way and leaves every later field unassigned.
   */
  @Override
  public void injectMembers(RecipesHomeFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Reuses the pager injector's setter, which writes the single inherited viewModelFactory
    // field, because this class has no setter of its own for it.
    RecipesHomePagerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRecipesUtils(instance, recipesUtilsProvider.get());
    injectNavigatorManager(instance, navigatorManagerProvider.get());
    injectRecipesAnalyticsManager(instance, recipesAnalyticsManagerProvider.get());
  }

  /**
   * Direct field assignment, so the new value replaces any earlier one without checks.
   */
  public static void injectRecipesUtils(RecipesHomeFragment instance, RecipesUtil recipesUtils) {
    instance.recipesUtils = recipesUtils;
  }

  public static void injectNavigatorManager(RecipesHomeFragment instance,
      RecipesNavigatorManager navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  /**
   * Writes the analytics manager field with the same unconditional assignment as the sibling
   * setters.
   */
  public static void injectRecipesAnalyticsManager(RecipesHomeFragment instance,
      RecipesAnalyticsManager recipesAnalyticsManager) {
    instance.recipesAnalyticsManager = recipesAnalyticsManager;
  }
}
