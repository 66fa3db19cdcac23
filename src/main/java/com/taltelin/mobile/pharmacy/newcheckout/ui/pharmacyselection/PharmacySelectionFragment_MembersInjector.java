/*
 * Fills the injectable fields of a PharmacySelectionFragment: the Android injector declared on its
 * AbstractFragment base and the fragment's own ViewModelProvider.Factory. Both providers are
 * stored at construction and resolved only when injectMembers runs, so each injection reads what
 * they supply at that moment.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.pharmacyselection;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PharmacySelectionFragment_MembersInjector implements MembersInjector<PharmacySelectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PharmacySelectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PharmacySelectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PharmacySelectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PharmacySelectionFragment instance) {
    // The base-class field is set before the fragment's own field. Code in the fragment that reads
    // viewModelFactory must run only after this method returns, because both fields stay unset
    // until then.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.pharmacy.newcheckout.ui.pharmacyselection.PharmacySelectionFragment.viewModelFactory")
  public static void injectViewModelFactory(PharmacySelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigned directly, so viewModelFactory must not be private in PharmacySelectionFragment; the
    // annotation above names that exact field.
    instance.viewModelFactory = viewModelFactory;
  }
}
