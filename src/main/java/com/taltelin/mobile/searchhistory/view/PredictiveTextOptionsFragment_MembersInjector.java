/*
 * Fills the fragment's injected fields. injectMembers first sets the child fragment injector
 * through the support fragment helper, then the presenter, calling get on each provider per
 * injection. injectPresenter is static and writes the package-private presenter field directly, so
 * it can be called without an injector instance.
 */
package com.taltelin.mobile.searchhistory.view;

import android.support.v4.app.Fragment;

import com.taltelin.mobile.searchhistory.SearchHistoryContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PredictiveTextOptionsFragment_MembersInjector implements MembersInjector<PredictiveTextOptionsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SearchHistoryContract.Presenter> presenterProvider;

  public PredictiveTextOptionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SearchHistoryContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PredictiveTextOptionsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<SearchHistoryContract.Presenter> presenterProvider) {
    return new PredictiveTextOptionsFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(PredictiveTextOptionsFragment instance) {
    // The child fragment injector is set before the presenter, in this fixed order on every call.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PredictiveTextOptionsFragment instance, SearchHistoryContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
