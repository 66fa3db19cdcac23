/*
 * Injects a RegistrationConfirmPreferencesFragment in two steps: the child-fragment injector goes
 * into its DaggerFragment part, then a ViewModelProvider.Factory goes into its viewModelFactory
 * field. Both values come from Provider instances captured by the constructor or create(), and
 * they are read anew on every injectMembers call.
 */
package com.taltelin.mobile.registrationnew.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RegistrationConfirmPreferencesFragment_MembersInjector
    implements MembersInjector<RegistrationConfirmPreferencesFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RegistrationConfirmPreferencesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor; argument order decides which provider feeds
   * which step.
   */
  public static MembersInjector<RegistrationConfirmPreferencesFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationConfirmPreferencesFragment_MembersInjector(
        childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationConfirmPreferencesFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      RegistrationConfirmPreferencesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Assigns directly, which needs the field to be non-private and reachable from this package;
    // being static, it can be called alone to set only this field.
    instance.viewModelFactory = viewModelFactory;
  }
}
