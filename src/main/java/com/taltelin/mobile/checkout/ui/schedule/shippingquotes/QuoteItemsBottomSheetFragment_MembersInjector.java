/*
 * Sets the view model factory and the LAFSelectors fields of a QuoteItemsBottomSheetFragment.
 * Unlike the fragment injectors beside it, it holds no android injector provider and never calls
 * AbstractFragment_MembersInjector, so it only writes these two fields. injectMembers gets one
 * value from each provider and assigns them through the static helpers.
 */
package com.taltelin.mobile.checkout.ui.schedule.shippingquotes;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class QuoteItemsBottomSheetFragment_MembersInjector implements MembersInjector<QuoteItemsBottomSheetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public QuoteItemsBottomSheetFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<QuoteItemsBottomSheetFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new QuoteItemsBottomSheetFragment_MembersInjector(viewModelFactoryProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(QuoteItemsBottomSheetFragment instance) {
    // The view model factory is set before lafSelectors. If either get throws, the fields after it
    // stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.schedule.shippingquotes.QuoteItemsBottomSheetFragment.viewModelFactory")
  public static void injectViewModelFactory(QuoteItemsBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.checkout.ui.schedule.shippingquotes.QuoteItemsBottomSheetFragment.lafSelectors")
  public static void injectLafSelectors(QuoteItemsBottomSheetFragment instance,
      LAFSelectors lafSelectors) {
    // This is a direct field write, so lafSelectors must be visible from this package in
    // QuoteItemsBottomSheetFragment.
    instance.lafSelectors = lafSelectors;
  }
}
