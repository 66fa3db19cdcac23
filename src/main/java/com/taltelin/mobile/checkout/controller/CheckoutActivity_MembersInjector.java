/*
 * Fills the injectable fields of a CheckoutActivity for Dagger. The two fragment injectors held by
 * the Dagger base activity are filled first, then the checkout presenter. injectMembers resolves
 * each provider on every call, so injecting twice replaces the fields with whatever the providers
 * return at that moment.
 */
package com.taltelin.mobile.checkout.controller;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Typed to the presenter contract rather than a concrete class; the implementation that arrives
   * depends on the provider.
   */
  private final Provider<CheckoutActivityContract.Presenter> presenterProvider;

  public CheckoutActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<CheckoutActivityContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the interface type, which keeps the concrete injector hidden from callers.
   */
  public static MembersInjector<CheckoutActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<CheckoutActivityContract.Presenter> presenterProvider) {
    return new CheckoutActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Base-class fields are filled with the base activity's own injector helpers before the
    // activity's presenter field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CheckoutActivity instance,
      CheckoutActivityContract.Presenter presenter) {
    // Writes the field directly, so CheckoutActivity.presenter must not be private.
    instance.presenter = presenter;
  }
}
