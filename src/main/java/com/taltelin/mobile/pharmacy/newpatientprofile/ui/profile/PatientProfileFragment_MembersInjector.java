/*
 * Fills a PatientProfileFragment's injected fields for Dagger. injectMembers first sets the
 * Android injector field through AbstractFragment's injector, then sets the fragment's own
 * view-model factory. Each provider is read once per injectMembers call, and both fields are set
 * by plain assignment. The fragment therefore cannot rely on either field before injection has
 * run.
 */
package com.taltelin.mobile.pharmacy.newpatientprofile.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PatientProfileFragment_MembersInjector implements MembersInjector<PatientProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PatientProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PatientProfileFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PatientProfileFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PatientProfileFragment instance) {
    // The inherited field is set first by reusing AbstractFragment_MembersInjector's static
    // setter. This sets the parent's field the same way as for any other AbstractFragment
    // subclass.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.pharmacy.newpatientprofile.ui.profile.PatientProfileFragment.viewModelFactory")
  public static void injectViewModelFactory(PatientProfileFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
