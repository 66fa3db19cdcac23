/*
 * Fills the injected fields of an already-built ManagePhoneNumberFragment from two Dagger
 * providers captured at construction. injectMembers sets the inherited Android injector through
 * BaseFragment_MembersInjector first, then this fragment's own view model factory.
 */
package com.taltelin.mobile.verifyphone.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ManagePhoneNumberFragment_MembersInjector implements MembersInjector<ManagePhoneNumberFragment> {
  /**
   * Both providers are queried on every injectMembers call, so whether fragments share one
   * instance depends on the provider's binding, not on this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ManagePhoneNumberFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ManagePhoneNumberFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ManagePhoneNumberFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ManagePhoneNumberFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static and provider-free, so a caller already holding a factory can assign this one field
   * without building the whole injector.
   */
  @InjectedFieldSignature("com.taltelin.mobile.verifyphone.ui.ManagePhoneNumberFragment.viewModelFactory")
  public static void injectViewModelFactory(ManagePhoneNumberFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
