/*
 * Fills the injectable members of PurchaseHistoryActivity from three providers. injectMembers
 * first sets the support and framework fragment injectors through the DaggerAppCompatActivity
 * injector, then sets the presenter field. It calls each provider's get once per injection, so the
 * provider's scoping decides whether instances are shared. create is a static factory equal to the
 * constructor, and injectPresenter sets the presenter on its own.
 */
package com.taltelin.mobile.purchasehistory.list;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PurchaseHistoryActivity_MembersInjector
    implements MembersInjector<PurchaseHistoryActivity> {
  /**
   * Providers are only stored here and are queried at injection time, not at construction.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PurchaseHistoryContract.Presenter> presenterProvider;

  public PurchaseHistoryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseHistoryContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PurchaseHistoryActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseHistoryContract.Presenter> presenterProvider) {
    return new PurchaseHistoryActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(PurchaseHistoryActivity instance) {
    // Base-class members are injected before the activity's own presenter field.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PurchaseHistoryActivity instance, PurchaseHistoryContract.Presenter presenter) {
    // Writes the package-private field directly, which works only because this class shares the
    // activity's package.
    instance.presenter = presenter;
  }
}
