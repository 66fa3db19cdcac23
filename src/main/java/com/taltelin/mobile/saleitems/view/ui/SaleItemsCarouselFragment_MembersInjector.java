/*
 * Fills the injectable fields of a SaleItemsCarouselFragment that already exists. injectMembers
 * first sets the android injector the fragment inherits from its abstract base, using that base
 * class's own injector, and then assigns the fragment's view-model factory, modality manager and
 * LAF selectors. Each static inject method sets one field, so these assignments can also be made
 * one at a time.
 */
package com.taltelin.mobile.saleitems.view.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.modality.data.UserModalityManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SaleItemsCarouselFragment_MembersInjector implements MembersInjector<SaleItemsCarouselFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserModalityManager> modalityManagerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public SaleItemsCarouselFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserModalityManager> modalityManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.modalityManagerProvider = modalityManagerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<SaleItemsCarouselFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserModalityManager> modalityManagerProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new SaleItemsCarouselFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, modalityManagerProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(SaleItemsCarouselFragment instance) {
    // The inherited field is set before the fragment's own fields, so all four are filled when
    // injectMembers returns. Providers are resolved on every call, so injecting the same fragment
    // twice may assign different objects.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectModalityManager(instance, modalityManagerProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory cannot be private in the fragment. The
   * annotation records which field this method sets.
   */
  @InjectedFieldSignature("com.taltelin.mobile.saleitems.view.ui.SaleItemsCarouselFragment.viewModelFactory")
  public static void injectViewModelFactory(SaleItemsCarouselFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.saleitems.view.ui.SaleItemsCarouselFragment.modalityManager")
  public static void injectModalityManager(SaleItemsCarouselFragment instance,
      UserModalityManager modalityManager) {
    // Plain assignment with no null check, so a null from the provider leaves the field null.
    instance.modalityManager = modalityManager;
  }

  @InjectedFieldSignature("com.taltelin.mobile.saleitems.view.ui.SaleItemsCarouselFragment.lafSelectors")
  public static void injectLafSelectors(SaleItemsCarouselFragment instance,
      LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
