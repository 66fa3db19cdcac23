/*
 * Fills a LoyaltyFragment's injected members. injectMembers first hands the child fragment
 * injector to DaggerFragment_MembersInjector, then assigns the presenter, taking each from its
 * provider at call time. injectPresenter writes the fragment's presenter field directly, which
 * needs that field to be visible within the package.
 */
package com.taltelin.mobile.registration.loyalty;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LoyaltyFragment_MembersInjector implements MembersInjector<LoyaltyFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<LoyaltyContract.Presenter> presenterProvider;

  public LoyaltyFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LoyaltyContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoyaltyFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<LoyaltyContract.Presenter> presenterProvider) {
    return new LoyaltyFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(LoyaltyFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoyaltyFragment instance, LoyaltyContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
