/*
 * Injects a PrescriptionSelectionFragment with the Android injector its AbstractFragment base
 * expects and with the ViewModelProvider.Factory the fragment uses to obtain its view model. The
 * providers are kept from construction and called once per injectMembers call, handing their
 * results to the static setters in a fixed order.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.prescriptionselection;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PrescriptionSelectionFragment_MembersInjector implements MembersInjector<PrescriptionSelectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PrescriptionSelectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PrescriptionSelectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PrescriptionSelectionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PrescriptionSelectionFragment instance) {
    // The inherited injector field is filled through the base class's own injector helper, and the
    // fragment's field follows. Until both lines have run, viewModelFactory is still null, so
    // nothing in the fragment should request a view model earlier.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.pharmacy.newcheckout.ui.prescriptionselection.PrescriptionSelectionFragment.viewModelFactory")
  public static void injectViewModelFactory(PrescriptionSelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field assignment, which requires viewModelFactory to be visible from this package.
    // Renaming the field means updating the annotation string too.
    instance.viewModelFactory = viewModelFactory;
  }
}
