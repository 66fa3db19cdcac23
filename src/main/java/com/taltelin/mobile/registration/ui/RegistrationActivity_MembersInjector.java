/*
 * Sets the four injectable fields of an already constructed RegistrationActivity. The constructor
 * and create only store the Providers, and nothing is resolved until injectMembers calls get() on
 * each Provider once and hands the value to a static setter. The inherited android injector is
 * written first through BaseActivity_MembersInjector, then fakeHandler, viewModelFactory and
 * taltelinPreferencesManager in that order.
 */
package com.taltelin.mobile.registration.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinPreferencesManager;
import com.taltelin.mobile.service.FakeHandler;
import com.taltelin.mobile.ui.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector
    implements MembersInjector<RegistrationActivity> {
  /**
   * One Provider per injected field. create and the constructor take them in the same order, so
   * adding a field means extending both signatures and injectMembers together.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FakeHandler> fakeHandlerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider;

  public RegistrationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FakeHandler> fakeHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fakeHandlerProvider = fakeHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.taltelinPreferencesManagerProvider = taltelinPreferencesManagerProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FakeHandler> fakeHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinPreferencesManager> taltelinPreferencesManagerProvider) {
    return new RegistrationActivity_MembersInjector(androidInjectorProvider, fakeHandlerProvider, viewModelFactoryProvider, taltelinPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Base-class injection runs before the activity's own fields, and each get() runs just before
    // its setter, so if a Provider throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFakeHandler(instance, fakeHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTaltelinPreferencesManager(instance, taltelinPreferencesManagerProvider.get());
  }

  /**
   * Each static setter assigns its field directly, so the field must stay non-private and visible
   * within this package. Callers can also use one of these setters alone to set a single field
   * without Providers.
   */
  @InjectedFieldSignature("com.taltelin.mobile.registration.ui.RegistrationActivity.fakeHandler")
  public static void injectFakeHandler(RegistrationActivity instance, FakeHandler fakeHandler) {
    instance.fakeHandler = fakeHandler;
  }

  @InjectedFieldSignature("com.taltelin.mobile.registration.ui.RegistrationActivity.viewModelFactory")
  public static void injectViewModelFactory(RegistrationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.registration.ui.RegistrationActivity.taltelinPreferencesManager")
  public static void injectTaltelinPreferencesManager(RegistrationActivity instance,
      TaltelinPreferencesManager taltelinPreferencesManager) {
    instance.taltelinPreferencesManager = taltelinPreferencesManager;
  }
}
