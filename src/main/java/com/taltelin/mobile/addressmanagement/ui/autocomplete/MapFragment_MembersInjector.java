/*
 * Fills MapFragment's injected fields from the providers it is given. injectMembers first sets the
 * child fragment injector through DaggerFragment_MembersInjector and then sets the presenter,
 * taking a fresh value from each provider on every call. injectPresenter writes the field
 * directly, so it can also be used on its own.
 */
package com.taltelin.mobile.addressmanagement.ui.autocomplete;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<MapContract.Presenter> presenterProvider;

  public MapFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<MapContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<MapContract.Presenter> presenterProvider) {
    return new MapFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(MapFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // The presenter is written last, after the child fragment injector has been set.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MapFragment instance, MapContract.Presenter presenter) {
    // Writes the field directly, which works because presenter has package access in the same
    // package.
    instance.presenter = presenter;
  }
}
