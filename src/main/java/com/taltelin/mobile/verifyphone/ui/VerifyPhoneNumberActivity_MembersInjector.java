/*
 * Injects a VerifyPhoneNumberActivity by pulling three dependencies from Dagger providers and
 * writing them into its fields. injectMembers handles the Android injector through
 * BaseActivity_MembersInjector, since that field lives in the base activity, then assigns the view
 * model factory and the navigation action declared on this activity. The providers are stored once
 * in the constructor and only resolved during injection, so the activity must exist before
 * injectMembers is called.
 */
package com.taltelin.mobile.verifyphone.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseActivity_MembersInjector;
import com.taltelin.mobile.verifyphone.config.VerifyPhoneNavigationAction;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class VerifyPhoneNumberActivity_MembersInjector implements MembersInjector<VerifyPhoneNumberActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<VerifyPhoneNavigationAction> navigationActionProvider;

  public VerifyPhoneNumberActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VerifyPhoneNavigationAction> navigationActionProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationActionProvider = navigationActionProvider;
  }

  public static MembersInjector<VerifyPhoneNumberActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VerifyPhoneNavigationAction> navigationActionProvider) {
    return new VerifyPhoneNumberActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, navigationActionProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberActivity instance) {
    // Fields are filled strictly in this order and a provider that throws stops the sequence, so a
    // failing navigationActionProvider leaves the two earlier fields assigned but navigationAction
    // untouched.
    BaseActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigationAction(instance, navigationActionProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.verifyphone.ui.VerifyPhoneNumberActivity.viewModelFactory")
  public static void injectViewModelFactory(VerifyPhoneNumberActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the field straight from the argument, so whatever value is passed is stored as is, with
   * no check or copy.
   */
  @InjectedFieldSignature("com.taltelin.mobile.verifyphone.ui.VerifyPhoneNumberActivity.navigationAction")
  public static void injectNavigationAction(VerifyPhoneNumberActivity instance,
      VerifyPhoneNavigationAction navigationAction) {
    instance.navigationAction = navigationAction;
  }
}
