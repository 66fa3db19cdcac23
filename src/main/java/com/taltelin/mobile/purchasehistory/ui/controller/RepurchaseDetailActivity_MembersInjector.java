/*
 * Injects a RepurchaseDetailActivity. The support and framework fragment dispatchers go into the
 * fields the dagger.android base activity declares, and a RepurchaseDetailContract.Presenter goes
 * into the activity's presenter field. The three providers are fixed at construction and each is
 * read once per injectMembers call, in that order.
 */
package com.taltelin.mobile.purchasehistory.ui.controller;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.purchasehistory.contract.RepurchaseDetailContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepurchaseDetailActivity_MembersInjector implements MembersInjector<RepurchaseDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  // Resolved lazily: a presenter is fetched only when injectMembers runs, not when this injector
  // is built.
  private final Provider<RepurchaseDetailContract.Presenter> presenterProvider;

  public RepurchaseDetailActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<RepurchaseDetailContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  // Static entry point equivalent to the constructor, returning the injector typed as the
  // MembersInjector interface.
  public static MembersInjector<RepurchaseDetailActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<RepurchaseDetailContract.Presenter> presenterProvider) {
    return new RepurchaseDetailActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(RepurchaseDetailActivity instance) {
    // The instance must be a DaggerAppCompatActivity subtype for these two base-class helpers to
    // accept it.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Direct field write, so renaming the presenter field in RepurchaseDetailActivity or making it
  // private breaks this line; a null presenter is stored unchanged.
  public static void injectPresenter(RepurchaseDetailActivity instance,
      RepurchaseDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
