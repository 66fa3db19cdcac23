/*
 * Wires a RegistrationPickPreferredStoreFragment from three providers. One supplies the
 * child-fragment injector for its DaggerFragment part, and two supply separate
 * ViewModelProvider.Factory objects for viewModelFactory and storesViewModelFactory. injectMembers
 * applies them in that order, calling each provider's get() once per call, while the providers
 * themselves are fixed when the injector is built.
 */
package com.taltelin.mobile.registrationnew.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RegistrationPickPreferredStoreFragment_MembersInjector
    implements MembersInjector<RegistrationPickPreferredStoreFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Same type as viewModelFactoryProvider, so only parameter position tells them apart: swapping
   * the two in create() or the constructor still compiles but gives each field the other factory.
   */
  private final Provider<ViewModelProvider.Factory> storesViewModelFactoryProvider;

  public RegistrationPickPreferredStoreFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> storesViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storesViewModelFactoryProvider = storesViewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationPickPreferredStoreFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> storesViewModelFactoryProvider) {
    return new RegistrationPickPreferredStoreFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider, storesViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationPickPreferredStoreFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Last step; the two factory writes touch different fields, so neither overwrites the other.
    injectStoresViewModelFactory(instance, storesViewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      RegistrationPickPreferredStoreFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStoresViewModelFactory(
      RegistrationPickPreferredStoreFragment instance,
      ViewModelProvider.Factory storesViewModelFactory) {
    // Direct write into a package-visible field; no null check is made.
    instance.storesViewModelFactory = storesViewModelFactory;
  }
}
