/*
 * Sets the injected fields of a MyStoreActivity from three providers. injectMembers first fills
 * the support and framework fragment injectors through the DaggerAppCompatActivity member
 * injector, then assigns the store details presenter to the activity's public field. Each provider
 * is asked for a value on every injectMembers call, so how the providers are scoped decides
 * whether instances are shared between activities. The constructor and create only store the
 * providers and request nothing until injection runs.
 */
package com.taltelin.mobile.myaccount.my_store;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.storelocator.details.StoreDetailsContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MyStoreActivity_MembersInjector implements MembersInjector<MyStoreActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<StoreDetailsContract.Presenter> storeDetailsPresenterProvider;

  public MyStoreActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<StoreDetailsContract.Presenter> storeDetailsPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.storeDetailsPresenterProvider = storeDetailsPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it keeps the provider references
   * without requesting any value.
   */
  public static MembersInjector<MyStoreActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<StoreDetailsContract.Presenter> storeDetailsPresenterProvider) {
    return new MyStoreActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, storeDetailsPresenterProvider);
  }

  @Override
  public final void injectMembers(MyStoreActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // Goes through the static helper, so the presenter field can also be assigned without an
    // injector instance.
    injectStoreDetailsPresenter(instance, storeDetailsPresenterProvider.get());
  }

  /**
   * This assignment works only because storeDetailsPresenter is public in MyStoreActivity; a
   * private field would not compile here.
   */
  public static void injectStoreDetailsPresenter(MyStoreActivity instance,
      StoreDetailsContract.Presenter storeDetailsPresenter) {
    instance.storeDetailsPresenter = storeDetailsPresenter;
  }
}
