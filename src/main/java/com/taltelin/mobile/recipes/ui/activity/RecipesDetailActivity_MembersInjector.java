/*
 * Sets every injected dependency on a RecipesDetailActivity for Dagger. The constructor stores
 * five providers. injectMembers first fills the two fragment injectors through the
 * DaggerAppCompatActivity base helpers. It then writes the view-model factory, navigator manager
 * and analytics manager straight into the activity's fields through the static helpers below.
 * Because this class assigns those fields directly, they must not be private. They are assigned
 * only when injectMembers or one of the helpers runs.
 */
package com.taltelin.mobile.recipes.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.taltelin.mobile.recipes.ui.navigation.RecipesNavigatorManager;
import com.taltelin.mobile.recipes.util.analytics.RecipesAnalyticsManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RecipesDetailActivity_MembersInjector implements
    MembersInjector<RecipesDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * This and the next two providers each feed one field declared on RecipesDetailActivity itself,
   * not on its base class.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RecipesNavigatorManager> navigatorManagerProvider;

  private final Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider;

  public RecipesDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorManagerProvider = navigatorManagerProvider;
    this.recipesAnalyticsManagerProvider = recipesAnalyticsManagerProvider;
  }

  public static MembersInjector<RecipesDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecipesNavigatorManager> navigatorManagerProvider,
      Provider<RecipesAnalyticsManager> recipesAnalyticsManagerProvider) {
    return new RecipesDetailActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, viewModelFactoryProvider, navigatorManagerProvider, recipesAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(RecipesDetailActivity instance) {
    // Base-class fields go in before the activity's own fields, and each provider is asked exactly
    // once per call. If any get() throws, fields set before it stay assigned and the later ones
    // are left untouched.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigatorManager(instance, navigatorManagerProvider.get());
    injectRecipesAnalyticsManager(instance, recipesAnalyticsManagerProvider.get());
  }

  /**
   * Public and static, so other injection code can set this single field without building the
   * whole injector. There is no null check, so a null factory is stored as is.
   */
  public static void injectViewModelFactory(RecipesDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The same direct field write as above, for the navigator manager. A repeated call overwrites
   * the earlier value.
   */
  public static void injectNavigatorManager(RecipesDetailActivity instance,
      RecipesNavigatorManager navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  /**
   * Written last in injectMembers. A later call simply replaces the stored analytics manager.
   */
  public static void injectRecipesAnalyticsManager(RecipesDetailActivity instance,
      RecipesAnalyticsManager recipesAnalyticsManager) {
    instance.recipesAnalyticsManager = recipesAnalyticsManager;
  }
}
