/*
 * Fills the injectable fields of ShoppingListSortActivity from three providers. injectMembers
 * first fills the activity's support and framework fragment injectors through
 * DaggerAppCompatActivity_MembersInjector, and then sets the presenter. Each provider's get() is
 * called every time injectMembers runs, so a provider that makes new objects gives each activity
 * its own presenter.
 */
package com.taltelin.mobile.shoppinglist.sort;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ShoppingListSortActivity_MembersInjector
        implements MembersInjector<ShoppingListSortActivity> {
  /**
   * Supplies the dispatcher for support-library fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the dispatcher for framework android.app fragments.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<ShoppingListSortContract.Presenter> presenterProvider;

  public ShoppingListSortActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ShoppingListSortContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that only wraps the three providers; no provider is called until injectMembers
   * runs.
   */
  public static MembersInjector<ShoppingListSortActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ShoppingListSortContract.Presenter> presenterProvider) {
    return new ShoppingListSortActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(ShoppingListSortActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which is why presenter in the activity cannot be private.
   */
  public static void injectPresenter(ShoppingListSortActivity instance,
			ShoppingListSortContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
