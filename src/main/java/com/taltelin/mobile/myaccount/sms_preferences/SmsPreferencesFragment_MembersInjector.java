/*
 * Supplies a SmsPreferencesFragment with its dependencies. injectMembers first sets the child
 * fragment injector through the Dagger support helper, then takes a presenter from its provider.
 * Each injection asks both providers for a value, so whether the presenter is shared or new
 * depends on the provider's scope. The static injectPresenter sets the presenter field directly,
 * without a provider.
 */
package com.taltelin.mobile.myaccount.sms_preferences;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SmsPreferencesFragment_MembersInjector implements MembersInjector<SmsPreferencesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SmsPrefPresenter> presenterProvider;

  public SmsPreferencesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SmsPrefPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SmsPreferencesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SmsPrefPresenter> presenterProvider) {
    return new SmsPreferencesFragment_MembersInjector(
        childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SmsPreferencesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // Writes the package-visible field that the fragment reads from onViewCreated onward.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SmsPreferencesFragment instance, SmsPrefPresenter presenter) {
    instance.presenter = presenter;
  }
}
