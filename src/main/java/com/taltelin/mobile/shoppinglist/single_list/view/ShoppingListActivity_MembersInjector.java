/*
 * Injects a ShoppingListActivity's dependencies for Dagger. injectMembers first sets the support
 * and framework fragment injectors through the DaggerAppCompatActivity helpers, then assigns the
 * presenter. Each injection resolves every provider once, so repeated injection may hand the
 * activity a new presenter, depending on how that provider is scoped.
 */
package com.taltelin.mobile.shoppinglist.single_list.view;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.shoppinglist.single_list.ShoppingListContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ShoppingListActivity_MembersInjector implements MembersInjector<ShoppingListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ShoppingListContract.Presenter> presenterProvider;

  public ShoppingListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ShoppingListContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShoppingListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ShoppingListContract.Presenter> presenterProvider) {
    return new ShoppingListActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShoppingListActivity instance) {
    // The base activity's injectors are set before the presenter, matching the superclass-first
    // order of injection.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so ShoppingListActivity.presenter must stay non-private. This
   * static helper lets callers supply a presenter without any provider.
   */
  public static void injectPresenter(
      ShoppingListActivity instance, ShoppingListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
