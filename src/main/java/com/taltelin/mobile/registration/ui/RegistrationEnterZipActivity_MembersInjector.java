/*
 * Sets the injectable fields of an already constructed RegistrationEnterZipActivity. injectMembers
 * resolves the android injector Provider and hands it to BaseActivity_MembersInjector, then
 * resolves the ViewModelProvider.Factory Provider and assigns it through this class's static
 * setter.
 */
package com.taltelin.mobile.registration.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RegistrationEnterZipActivity_MembersInjector
    implements MembersInjector<RegistrationEnterZipActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the Providers; nothing is resolved until injectMembers, so every injection gets
   * the value each Provider supplies at that time.
   */
  public RegistrationEnterZipActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationEnterZipActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationEnterZipActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationEnterZipActivity instance) {
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory must stay non-private and reachable from this
   * package. The method can also be called alone when a factory is already at hand.
   */
  @InjectedFieldSignature("com.taltelin.mobile.registration.ui.RegistrationEnterZipActivity.viewModelFactory")
  public static void injectViewModelFactory(RegistrationEnterZipActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
