/*
 * Fills the two injected members of OptInAndReviewFragment from providers. injectMembers first
 * gives the fragment its child fragment injector through the Dagger support helper, then its
 * presenter, taking a value from each provider on every call.
 */
package com.taltelin.mobile.registration.review;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class OptInAndReviewFragment_MembersInjector implements MembersInjector<OptInAndReviewFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<OptInAndReviewContract.Presenter> presenterProvider;

  public OptInAndReviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<OptInAndReviewContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Builds the injector from the two providers.
   */
  public static MembersInjector<OptInAndReviewFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<OptInAndReviewContract.Presenter> presenterProvider) {
    return new OptInAndReviewFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(OptInAndReviewFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // injectPresenter assigns the fragment's field directly from another class, which requires
    // that field not to be private.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OptInAndReviewFragment instance, OptInAndReviewContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
