/*
 * Fills the injected fields of an EnterAddressFragment. injectMembers pulls a value from each
 * provider on every call, sets the child fragment injector through DaggerFragment_MembersInjector
 * and sets the presenter through injectPresenter. create and the constructor only store the two
 * providers, and nothing is resolved until injectMembers runs.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class EnterAddressFragment_MembersInjector implements MembersInjector<EnterAddressFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<EnterAddressContract.Presenter> presenterProvider;

  public EnterAddressFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
      Provider<EnterAddressContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterAddressFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, 
      Provider<EnterAddressContract.Presenter> presenterProvider) {
    return new EnterAddressFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(EnterAddressFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EnterAddressFragment instance, EnterAddressContract.Presenter presenter) {
    // A direct field write, which compiles only because presenter is not private in the fragment.
    instance.presenter = presenter;
  }
}
