/*
 * Injects the viewModelFactory field of BillingInformationFragment. The injector holds a provider
 * supplied at construction or through create. Each injectMembers call fetches a
 * ViewModelProvider.Factory from that provider and passes it to the static injectViewModelFactory,
 * which assigns the field. Repeated injection therefore overwrites the field with whatever the
 * provider returns at that time.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.billinginformation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BillingInformationFragment_MembersInjector implements MembersInjector<BillingInformationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BillingInformationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BillingInformationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BillingInformationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BillingInformationFragment instance) {
    // The provider is queried here, at injection time, and not when the injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.pharmacy.newpatientprofile.ui.billinginformation.BillingInformationFragment.viewModelFactory")
  public static void injectViewModelFactory(BillingInformationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
