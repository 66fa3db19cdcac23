/*
 * Injects a RegistrationRewardsFragment. After its DaggerFragment part receives the child-fragment
 * injector, the fragment gets two ViewModelProvider.Factory values, viewModelFactory and
 * internalFactory, each from its own provider. The three providers are captured once at
 * construction and queried with get() on every injectMembers call, in the order the fields are
 * listed.
 */
package com.taltelin.mobile.registrationnew.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RegistrationRewardsFragment_MembersInjector
    implements MembersInjector<RegistrationRewardsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Shares its type with viewModelFactoryProvider; which field each one feeds depends solely on
   * argument position in create() and the constructor.
   */
  private final Provider<ViewModelProvider.Factory> internalFactoryProvider;

  public RegistrationRewardsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> internalFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.internalFactoryProvider = internalFactoryProvider;
  }

  public static MembersInjector<RegistrationRewardsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> internalFactoryProvider) {
    return new RegistrationRewardsFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider, internalFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationRewardsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Final step; it sets a different field from the previous line, so the two factories never
    // replace each other.
    injectInternalFactory(instance, internalFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      RegistrationRewardsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectInternalFactory(
      RegistrationRewardsFragment instance, ViewModelProvider.Factory internalFactory) {
    // Plain assignment to a package-visible field, callable alone to set just internalFactory;
    // null is accepted unchecked.
    instance.internalFactory = internalFactory;
  }
}
