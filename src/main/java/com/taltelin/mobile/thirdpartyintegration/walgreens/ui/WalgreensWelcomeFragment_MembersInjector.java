/*
 * Dagger members injector for the welcome fragment. Each injectMembers call reads a fresh value
 * from both providers and sets them on the given fragment. The child fragment injector goes
 * through the DaggerFragment injector, and the view model factory goes through the static
 * injectViewModelFactory. That static method writes the fragment's viewModelFactory field
 * directly, so the field must stay visible to this package.
 */
package com.taltelin.mobile.thirdpartyintegration.walgreens.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WalgreensWelcomeFragment_MembersInjector implements MembersInjector<WalgreensWelcomeFragment> {
  /**
   * Source of the injector for child fragments, read on every injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  /**
   * Source of the factory that the fragment uses to obtain its view models.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WalgreensWelcomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WalgreensWelcomeFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WalgreensWelcomeFragment_MembersInjector(childFragmentInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public final void injectMembers(WalgreensWelcomeFragment instance) {
    // The base DaggerFragment fields are set first, then the fragment's own field; each provider
    // is called once per injection.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects a property only to  viewModelFactory.
   */
  public static void injectViewModelFactory(WalgreensWelcomeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write with no null check, so a null factory passed here is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
