/*
 * Fills in a FindMoreStoresFragment's injected fields: first the child-fragment injector, through
 * the dagger support helper, then the presenter. Each injectMembers call takes a fresh value from
 * each provider. Whether the fragment gets a new or a shared presenter therefore depends on how
 * the presenter provider is scoped.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FindMoreStoresFragment_MembersInjector implements MembersInjector<FindMoreStoresFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<FindMoreStoresContract.Presenter> presenterProvider;

  public FindMoreStoresFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FindMoreStoresContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindMoreStoresFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<FindMoreStoresContract.Presenter> presenterProvider) {
    return new FindMoreStoresFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(FindMoreStoresFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FindMoreStoresFragment instance,
      FindMoreStoresContract.Presenter presenter) {
    // Writes the field directly, so the fragment's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
