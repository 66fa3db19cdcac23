/*
 * Fills the injected members of PurchaseDetailsActivity from three providers. The two fragment
 * injectors are set through DaggerAppCompatActivity_MembersInjector, and the presenter is written
 * directly into the activity's field. Every injectMembers call takes a fresh value from each
 * provider, and the injector keeps no other state.
 */
package com.taltelin.mobile.purchasehistory.details;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PurchaseDetailsActivity_MembersInjector implements MembersInjector<PurchaseDetailsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PurchaseDetailsContract.Presenter> purchaseDetailsPresenterProvider;

  public PurchaseDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseDetailsContract.Presenter> purchaseDetailsPresenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.purchaseDetailsPresenterProvider = purchaseDetailsPresenterProvider;
  }

  /**
   * Static entry that wraps the three providers in a new injector.
   */
  public static MembersInjector<PurchaseDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PurchaseDetailsContract.Presenter> purchaseDetailsPresenterProvider) {
    return new PurchaseDetailsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, purchaseDetailsPresenterProvider);
  }

  @Override
  public final void injectMembers(PurchaseDetailsActivity instance) {
    // Both fragment injectors are set before the presenter. Each provider is resolved only at
    // injection time.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectPurchaseDetailsPresenter(instance, purchaseDetailsPresenterProvider.get());
  }

  /**
   * Static, so the presenter field can be set without an injector instance. It writes the
   * activity's package-private field directly, which requires the same package.
   */
  public static void injectPurchaseDetailsPresenter(PurchaseDetailsActivity instance,
      PurchaseDetailsContract.Presenter purchaseDetailsPresenter) {
    instance.purchaseDetailsPresenter = purchaseDetailsPresenter;
  }
}
