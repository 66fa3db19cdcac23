/*
 * Prepares a ConnectFragment by filling three injected members: the child-fragment injector of its
 * DaggerFragment part, then registrationFactory, then viewModelFactory. Each comes from a Provider
 * held in a final field since construction. Every injectMembers call asks each provider for a
 * value once, in that order.
 */
package com.taltelin.mobile.registrationnew.fragments.rewards;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Both factory providers have the same type, so mixing up the second and third arguments of
   * create() compiles yet swaps which factory each field receives.
   */
  private final Provider<ViewModelProvider.Factory> registrationFactoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ConnectFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> registrationFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.registrationFactoryProvider = registrationFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConnectFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> registrationFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ConnectFragment_MembersInjector(
        childFragmentInjectorProvider, registrationFactoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConnectFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // The registration factory is set before the view-model factory; the fields are distinct, so
    // the order only decides when each provider's get() runs.
    injectRegistrationFactory(instance, registrationFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectRegistrationFactory(
      ConnectFragment instance, ViewModelProvider.Factory registrationFactory) {
    instance.registrationFactory = registrationFactory;
  }

  public static void injectViewModelFactory(
      ConnectFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // The field write needs viewModelFactory to be reachable from this package; the argument is
    // not validated.
    instance.viewModelFactory = viewModelFactory;
  }
}
