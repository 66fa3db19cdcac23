/*
 * Sets up a CreateFragment with the child-fragment injector for its DaggerFragment part and two
 * ViewModelProvider.Factory fields, registrationFactory and internalFactory. The constructor and
 * create() store three providers. injectMembers then calls get() on each once and writes the
 * results in that sequence, so every injection pulls current values.
 */
package com.taltelin.mobile.registrationnew.fragments.rewards;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CreateFragment_MembersInjector implements MembersInjector<CreateFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> registrationFactoryProvider;

  /**
   * Same type as registrationFactoryProvider; the second and third constructor arguments are told
   * apart only by position.
   */
  private final Provider<ViewModelProvider.Factory> internalFactoryProvider;

  public CreateFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> registrationFactoryProvider,
      Provider<ViewModelProvider.Factory> internalFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.registrationFactoryProvider = registrationFactoryProvider;
    this.internalFactoryProvider = internalFactoryProvider;
  }

  public static MembersInjector<CreateFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> registrationFactoryProvider,
      Provider<ViewModelProvider.Factory> internalFactoryProvider) {
    return new CreateFragment_MembersInjector(
        childFragmentInjectorProvider, registrationFactoryProvider, internalFactoryProvider);
  }

  @Override
  public void injectMembers(CreateFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // After the base injection, the two factories go into separate fields, so neither assignment
    // overwrites the other.
    injectRegistrationFactory(instance, registrationFactoryProvider.get());
    injectInternalFactory(instance, internalFactoryProvider.get());
  }

  public static void injectRegistrationFactory(
      CreateFragment instance, ViewModelProvider.Factory registrationFactory) {
    instance.registrationFactory = registrationFactory;
  }

  public static void injectInternalFactory(
      CreateFragment instance, ViewModelProvider.Factory internalFactory) {
    // Direct assignment, so internalFactory cannot become private without breaking this; a null
    // value is stored as given.
    instance.internalFactory = internalFactory;
  }
}
