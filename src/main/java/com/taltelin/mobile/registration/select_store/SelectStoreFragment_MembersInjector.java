/*
 * Dagger members injector for SelectStoreFragment. create stores two providers, and each
 * injectMembers call reads both. It first sets the child fragment injector through
 * DaggerFragment_MembersInjector, then sets the presenter field.
 */
package com.taltelin.mobile.registration.select_store;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * MemberInjector Factory
 */
public final class SelectStoreFragment_MembersInjector implements MembersInjector<SelectStoreFragment> {
  /**
   * Supplies the injector that DaggerFragment_MembersInjector sets for child fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<SelectStoreContract.Presenter> presenterProvider;

  public SelectStoreFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<SelectStoreContract.Presenter> presenterProvider) {  
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectStoreFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider, Provider<SelectStoreContract.Presenter> presenterProvider) {  
      return new SelectStoreFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public final void injectMembers(SelectStoreFragment instance) {  
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelectStoreFragment instance, SelectStoreContract.Presenter presenter) {
    // Assigns the field directly, which requires presenter in SelectStoreFragment to be visible
    // within this package.
    instance.presenter = presenter;
  }

}
