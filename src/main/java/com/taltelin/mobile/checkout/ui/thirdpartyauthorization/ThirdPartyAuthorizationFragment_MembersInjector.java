/*
 * Fills the injectable fields of a ThirdPartyAuthorizationFragment from two providers: the child
 * fragment injector, set through the base fragment's injector helper, and the presenter, written
 * straight into the fragment's own field. Each injectMembers call reads every provider once at
 * that moment, so the providers decide whether a fragment gets a new or a reused presenter.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyauthorization;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ThirdPartyAuthorizationFragment_MembersInjector implements MembersInjector<ThirdPartyAuthorizationFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ThirdPartyAuthorizationPresenter> presenterProvider;

  public ThirdPartyAuthorizationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ThirdPartyAuthorizationPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ThirdPartyAuthorizationFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ThirdPartyAuthorizationPresenter> presenterProvider) {
    return new ThirdPartyAuthorizationFragment_MembersInjector(
        childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(ThirdPartyAuthorizationFragment instance) {
    // The base fragment's child injector is set before the subclass's presenter, so base class
    // fields are filled first.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Injects the presenter dependency
   */
  public static void injectPresenter(
      ThirdPartyAuthorizationFragment instance,
      ThirdPartyAuthorizationPresenter presenter) {
    // Direct field write with no null check, so a null presenter is stored as is; the field must
    // not be private for this same-package write to compile.
    instance.presenter = presenter;
  }
}
