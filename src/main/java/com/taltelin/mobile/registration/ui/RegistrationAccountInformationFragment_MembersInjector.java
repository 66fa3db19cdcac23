/*
 * Sets the injectable fields of an already constructed RegistrationAccountInformationFragment.
 * injectMembers resolves each held Provider once per call and writes the results in order: first
 * the android injector through BaseFragment_MembersInjector, then the ViewModelProvider.Factory
 * through this class's own static setter.
 */
package com.taltelin.mobile.registration.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RegistrationAccountInformationFragment_MembersInjector
    implements MembersInjector<RegistrationAccountInformationFragment> {
  /**
   * Providers stay unresolved until injectMembers runs, so each injection receives whatever its
   * Provider supplies at that moment rather than a value fixed at construction.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RegistrationAccountInformationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationAccountInformationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationAccountInformationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationAccountInformationFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a factory can set the field without any Provider. It
   * assigns the field directly, which requires viewModelFactory to stay non-private and reachable
   * from this package.
   */
  @InjectedFieldSignature("com.taltelin.mobile.registration.ui.RegistrationAccountInformationFragment.viewModelFactory")
  public static void injectViewModelFactory(RegistrationAccountInformationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
