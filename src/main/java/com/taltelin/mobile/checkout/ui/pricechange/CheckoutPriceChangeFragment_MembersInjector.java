/*
 * Sets the injectable fields of a CheckoutPriceChangeFragment: the android injector, a
 * ViewModelProvider.Factory and an LAFSelectors. The constructor or create stores three providers,
 * and injectMembers asks each for a value once per call. The android injector is handed to
 * AbstractFragment_MembersInjector, and the other two fields are written through static helpers
 * annotated with the field they target.
 */
package com.taltelin.mobile.checkout.ui.pricechange;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CheckoutPriceChangeFragment_MembersInjector implements MembersInjector<CheckoutPriceChangeFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public CheckoutPriceChangeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<CheckoutPriceChangeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new CheckoutPriceChangeFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(CheckoutPriceChangeFragment instance) {
    // The android injector is written first, through AbstractFragment_MembersInjector, and then
    // the two fields declared in CheckoutPriceChangeFragment.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // lafSelectorsProvider.get() runs last, so if it throws, the fragment is left with only the
    // first two fields set.
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.pricechange.CheckoutPriceChangeFragment.viewModelFactory")
  public static void injectViewModelFactory(CheckoutPriceChangeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.pricechange.CheckoutPriceChangeFragment.lafSelectors")
  public static void injectLafSelectors(CheckoutPriceChangeFragment instance,
      LAFSelectors lafSelectors) {
    // This is a direct field write, so lafSelectors must be visible from this package in
    // CheckoutPriceChangeFragment.
    instance.lafSelectors = lafSelectors;
  }
}
