/*
 * Sets the view-model factory on a PatientSelectorFragment for Dagger member injection.
 * injectMembers takes one factory from the held provider and hands it to the static
 * injectViewModelFactory, which assigns the fragment's field directly.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.patientlist;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PatientSelectorFragment_MembersInjector implements MembersInjector<PatientSelectorFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PatientSelectorFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PatientSelectorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PatientSelectorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PatientSelectorFragment instance) {
    // The provider is read on every call, so each injected fragment gets whatever instance the
    // provider's binding yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * This setter is static so other injectors can set the field without an instance of this class.
   */
  @InjectedFieldSignature("com.taltelin.mobile.pharmacy.newpatientprofile.ui.patientlist.PatientSelectorFragment.viewModelFactory")
  public static void injectViewModelFactory(PatientSelectorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
