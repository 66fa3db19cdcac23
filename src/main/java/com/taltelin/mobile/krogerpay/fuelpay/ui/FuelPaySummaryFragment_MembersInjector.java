/*
 * Fills the injectable fields of a FuelPaySummaryFragment after the fragment already exists,
 * because Android creates fragments itself and their constructors cannot take dependencies.
 * injectMembers sets the android injector through BaseFragment's injector, then sets the view
 * model factory that the fragment uses to obtain its view models.
 */
package com.taltelin.mobile.krogerpay.fuelpay.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FuelPaySummaryFragment_MembersInjector implements MembersInjector<FuelPaySummaryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FuelPaySummaryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FuelPaySummaryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FuelPaySummaryFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FuelPaySummaryFragment instance) {
    // Fields run from superclass to subclass, so inherited state is filled before the fragment's
    // own field.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * It is static and writes the field directly, so the field must not be private; the annotation
   * records which field this method sets.
   */
  @InjectedFieldSignature("com.taltelin.mobile.krogerpay.fuelpay.ui.FuelPaySummaryFragment.viewModelFactory")
  public static void injectViewModelFactory(FuelPaySummaryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
