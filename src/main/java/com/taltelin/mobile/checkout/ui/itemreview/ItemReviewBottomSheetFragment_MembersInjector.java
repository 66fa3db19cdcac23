/*
 * Dagger members injector that sets the fragment's viewModelFactory field. injectMembers fetches a
 * factory from the stored provider at each call. The static injectViewModelFactory sets the field
 * directly when a factory is already at hand.
 */
package com.taltelin.mobile.checkout.ui.itemreview;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemReviewBottomSheetFragment_MembersInjector
    implements MembersInjector<ItemReviewBottomSheetFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ItemReviewBottomSheetFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ItemReviewBottomSheetFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ItemReviewBottomSheetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public final void injectMembers(ItemReviewBottomSheetFragment instance) {
    // Calls get() on the provider at each injection, so what the fragment receives depends on how
    // that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ItemReviewBottomSheetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the field must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
