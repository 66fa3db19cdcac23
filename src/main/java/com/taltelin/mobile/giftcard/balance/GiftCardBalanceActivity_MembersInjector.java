package com.taltelin.mobile.giftcard.balance;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of a GiftCardBalanceActivity: the support and framework fragment
 * dispatchers go through the DaggerAppCompatActivity injector helpers, and the presenter is
 * assigned directly.
 */
public final class GiftCardBalanceActivity_MembersInjector implements MembersInjector<GiftCardBalanceActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<GiftCardBalanceContract.Presenter> presenterProvider;

  public GiftCardBalanceActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<GiftCardBalanceContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftCardBalanceActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<GiftCardBalanceContract.Presenter> presenterProvider) {
    return new GiftCardBalanceActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(GiftCardBalanceActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      GiftCardBalanceActivity instance, GiftCardBalanceContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
