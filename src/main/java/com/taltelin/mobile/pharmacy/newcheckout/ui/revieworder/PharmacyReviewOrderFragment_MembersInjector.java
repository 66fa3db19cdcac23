/*
 * Sets up a PharmacyReviewOrderFragment by placing the Android injector into its AbstractFragment
 * base and a ViewModelProvider.Factory into its own field. Nothing is resolved at construction;
 * each injectMembers call fetches a value from each provider and passes it to the matching setter.
 */
package com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PharmacyReviewOrderFragment_MembersInjector implements MembersInjector<PharmacyReviewOrderFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PharmacyReviewOrderFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PharmacyReviewOrderFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PharmacyReviewOrderFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PharmacyReviewOrderFragment instance) {
    // The inherited field is handled first, then the fragment's own. The fragment can only build
    // its review-order view model once this returns, since viewModelFactory is null before then.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.pharmacy.newcheckout.ui.revieworder.PharmacyReviewOrderFragment.viewModelFactory")
  public static void injectViewModelFactory(PharmacyReviewOrderFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment, so the viewModelFactory field must remain accessible from this package,
    // and its name must agree with the signature string in the annotation.
    instance.viewModelFactory = viewModelFactory;
  }
}
