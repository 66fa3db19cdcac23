/*
 * Sets the injectable fields of an already constructed RegistrationLocationFragment. injectMembers
 * resolves both stored Providers on every call, handing the android injector to
 * BaseFragment_MembersInjector and the ViewModelProvider.Factory to this class's static setter.
 */
package com.taltelin.mobile.registration.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RegistrationLocationFragment_MembersInjector
    implements MembersInjector<RegistrationLocationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps the Providers without calling get(), so creating this injector builds neither
   * dependency.
   */
  public RegistrationLocationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationLocationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationLocationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationLocationFragment instance) {
    // The inherited android injector is set before the view model factory; if
    // androidInjectorProvider.get() throws, viewModelFactory is never assigned.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must stay non-private and visible within this
   * package. It can be called on its own to set the factory without a Provider.
   */
  @InjectedFieldSignature("com.taltelin.mobile.registration.ui.RegistrationLocationFragment.viewModelFactory")
  public static void injectViewModelFactory(RegistrationLocationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
