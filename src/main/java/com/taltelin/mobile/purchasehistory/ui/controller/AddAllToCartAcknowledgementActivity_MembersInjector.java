/*
 * Fills the dependencies of an AddAllToCartAcknowledgementActivity from three providers held since
 * construction. injectMembers first sets the two fragment injectors that the dagger.android base
 * activity declares, through DaggerAppCompatActivity_MembersInjector, and then sets the activity's
 * own presenter field. Each injection calls get() on every provider once, so the activity keeps
 * whatever each provider returns at that moment.
 */
package com.taltelin.mobile.purchasehistory.ui.controller;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.purchasehistory.contract.AddAllToCartAcknowledgementContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddAllToCartAcknowledgementActivity_MembersInjector implements MembersInjector<AddAllToCartAcknowledgementActivity> {
  // Supplies the dispatcher for support-library fragments hosted by the activity, kept apart from
  // the framework android.app.Fragment dispatcher below.
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<AddAllToCartAcknowledgementContract.Presenter> presenterProvider;

  // Only stores the providers; nothing is resolved until injectMembers runs.
  public AddAllToCartAcknowledgementActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<AddAllToCartAcknowledgementContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddAllToCartAcknowledgementActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<AddAllToCartAcknowledgementContract.Presenter> presenterProvider) {
    return new AddAllToCartAcknowledgementActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(AddAllToCartAcknowledgementActivity instance) {
    // Base-class fields are set before the presenter, so the inherited injection is complete by
    // the time the presenter is assigned.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // Static so a caller can set only the presenter. It writes the field directly, which requires
  // the field to be non-private and in this package, and it stores the value as given with no null
  // check.
  public static void injectPresenter(AddAllToCartAcknowledgementActivity instance,
      AddAllToCartAcknowledgementContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
