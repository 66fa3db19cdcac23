/*
 * Fills an AddressListFragment's child-fragment injector and presenter by calling get on the
 * matching provider each time injectMembers runs.
 */
package com.taltelin.mobile.addressmanagement.ui.input;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AddressListFragment_MembersInjector implements MembersInjector<AddressListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AddressListContract.Presenter> presenterProvider;

  public AddressListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AddressListContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AddressListContract.Presenter> presenterProvider) {
    return new AddressListFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(AddressListFragment instance) {
    // The child-fragment injector is set through DaggerFragment's injector first, and the
    // presenter field is set after it.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the fragment's presenter field directly, so that field must stay non-private for this
   * code to compile.
   */
  public static void injectPresenter(AddressListFragment instance, AddressListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
