/*
 * Fills a ManagePhoneNumberFragment's injectable fields: the child fragment dispatcher goes
 * through the DaggerFragment injector helper, and the phone presenter is assigned directly. The
 * providers are stored at construction and queried on each injectMembers call, so every injection
 * draws new values from them.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ManagePhoneNumberFragment_MembersInjector implements MembersInjector<ManagePhoneNumberFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ManagePhonePresenter> phonePresenterProvider;

  public ManagePhoneNumberFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ManagePhonePresenter> phonePresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.phonePresenterProvider = phonePresenterProvider;
  }

  public static MembersInjector<ManagePhoneNumberFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ManagePhonePresenter> phonePresenterProvider) {
    return new ManagePhoneNumberFragment_MembersInjector(
        childFragmentInjectorProvider, phonePresenterProvider);
  }

  @Override
  public final void injectMembers(ManagePhoneNumberFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // The static injectPhonePresenter allows setting just the presenter when a caller already
    // holds one.
    injectPhonePresenter(instance, phonePresenterProvider.get());
  }

  public static void injectPhonePresenter(
      ManagePhoneNumberFragment instance, ManagePhonePresenter phonePresenter) {
    // Writes the fragment's non-private field directly; no other fragment code runs.
    instance.phonePresenter = phonePresenter;
  }
}
