/*
 * Injects a StoreLocatorFragmentActivity's dependencies from three providers given to the
 * constructor or to the static create factory. Each injectMembers call takes one value from every
 * provider. The two fragment injectors are set through DaggerAppCompatActivity's injector, and the
 * presenter is set by assigning the activity's public field.
 */
package com.taltelin.mobile.storelocator;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class StoreLocatorFragmentActivity_MembersInjector implements MembersInjector<StoreLocatorFragmentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider;

  public StoreLocatorFragmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.storeLocatorPresenterProvider = storeLocatorPresenterProvider;
  }

  public static MembersInjector<StoreLocatorFragmentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<StoreLocatorContract.Presenter> storeLocatorPresenterProvider) {
    return new StoreLocatorFragmentActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        storeLocatorPresenterProvider);
  }

  @Override
  public final void injectMembers(StoreLocatorFragmentActivity instance) {
    // Every call runs get() on each provider, so an unscoped provider yields fresh instances for
    // each injection.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectStoreLocatorPresenter(instance, storeLocatorPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which is why the activity's presenter field cannot be private.
   */
  public static void injectStoreLocatorPresenter(StoreLocatorFragmentActivity instance,
      StoreLocatorContract.Presenter storeLocatorPresenter) {
    instance.storeLocatorPresenter = storeLocatorPresenter;
  }
}
