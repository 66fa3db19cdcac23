/*
 * Fills the injected fields of an AddEditCardFragment in two steps. First it sets the
 * child-fragment injector that its DaggerFragment base needs, then the card presenter. Each value
 * is pulled from its Provider at the moment of injection.
 */
package com.taltelin.mobile.checkout.cards;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AddEditCardFragment_MembersInjector implements MembersInjector<AddEditCardFragment> {
  /**
   * Source of the injector that the DaggerFragment base uses to inject this fragment's child
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AddEditCardContract.Presenter> presenterProvider;

  public AddEditCardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AddEditCardContract.Presenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddEditCardFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AddEditCardContract.Presenter> presenterProvider) {
    return new AddEditCardFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddEditCardFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddEditCardFragment instance, AddEditCardContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
