/*
 * Fills the injectable fields of an existing CartSortActivity: first the two fragment injectors
 * its DaggerAppCompatActivity base class holds, then its presenter. Each injectMembers call takes
 * one value from every provider, so what the activity receives depends on how those providers are
 * scoped. The fragment injectors are set through the base class's own injector because those
 * fields belong to the base class, and they let the activity pass injection on to its support and
 * framework fragments.
 */
package com.taltelin.mobile.cart.sort;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CartSortActivity_MembersInjector implements MembersInjector<CartSortActivity> {
  /**
   * Injector for support library fragments, the android.support.v4 type imported above.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Injector for platform fragments from android.app, written out in full because the short name
   * Fragment already means the support type here.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<CartSortPresenter> presenterProvider;

  public CartSortActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<CartSortPresenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CartSortActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<CartSortPresenter> presenterProvider) {
    return new CartSortActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CartSortActivity instance) {
    // The three writes are independent of each other, so their order does not change the result.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Used by injectMembers, and callable on its own to set only the presenter field, which must
   * stay non-private in this package.
   */
  public static void injectPresenter(CartSortActivity instance, CartSortPresenter presenter) {
    instance.presenter = presenter;
  }
}
