/*
 * Sets the injectable fields of a ThirdPartyItemFalloutFragment: first the child fragment injector
 * through the base fragment's helper, then the ViewModelProvider.Factory into the fragment's own
 * field. Each injectMembers call reads both providers once, and create is the static way to build
 * this injector from providers.
 */
package com.taltelin.mobile.checkout.ui.thirdpartyfallout;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ThirdPartyItemFalloutFragment_MembersInjector implements MembersInjector<ThirdPartyItemFalloutFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ThirdPartyItemFalloutFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ThirdPartyItemFalloutFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ThirdPartyItemFalloutFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public final void injectMembers(ThirdPartyItemFalloutFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // The factory is taken from its provider at injection time, not when this injector is built,
    // so an injector made early still gets whatever the provider returns when the fragment is
    // injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the view model factory into this fragment
   */
  public static void injectViewModelFactory(
      ThirdPartyItemFalloutFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns with no null check; the field must be reachable from this package for the write to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
