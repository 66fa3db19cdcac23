/*
 * Injects RecipeShopIngredientsActivity for Dagger by setting only the two fragment injectors its
 * DaggerAppCompatActivity base expects. create() and the constructor just store the providers.
 * injectMembers resolves both and hands them to the base class's static inject helpers.
 */
package com.taltelin.mobile.recipes.ui.activity;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RecipeShopIngredientsActivity_MembersInjector implements
    MembersInjector<RecipeShopIngredientsActivity> {
  /**
   * Dispatcher for android.support.v4.app.Fragment instances. The field below is the one for
   * platform android.app.Fragment instances.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  public RecipeShopIngredientsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<RecipeShopIngredientsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    return new RecipeShopIngredientsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(RecipeShopIngredientsActivity instance) {
    // Both providers are read on every call, so injecting two activities queries each provider
    // twice. If the first get() throws, the framework injector is never set.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }
}
