/*
 * Sets the injectable fields of an already-built CuratedPromotionFragment from three providers.
 * When injectMembers runs, it first sets the inherited android injector through
 * AbstractFragment_MembersInjector and then sets viewModelFactory and lafSelectors through this
 * class's static helpers. Each provider is queried once per injection, so whether two fragments
 * share an instance depends on how the provider's binding is scoped.
 */
package com.taltelin.mobile.home.curatedpromotions.view;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CuratedPromotionFragment_MembersInjector implements MembersInjector<CuratedPromotionFragment> {
  /**
   * Supplies the value for the inherited androidInjector field, which is set through the
   * superclass injector rather than a helper in this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Only stores the providers and resolves nothing, so values are fetched when injectMembers runs.
   */
  public CuratedPromotionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<CuratedPromotionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new CuratedPromotionFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(CuratedPromotionFragment instance) {
    // Supertype members go in before this class's own fields, which follows the Dagger rule of
    // injecting superclass members first.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * The annotation names the exact target field. Keeping the helper static and public lets other
   * injectors set the field directly, as this class does with the superclass helper.
   */
  @InjectedFieldSignature("com.taltelin.mobile.home.curatedpromotions.view.CuratedPromotionFragment.viewModelFactory")
  public static void injectViewModelFactory(CuratedPromotionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write with no null check, so the field must be non-private and
    // non-final, and a null from the provider is stored unchanged.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.home.curatedpromotions.view.CuratedPromotionFragment.lafSelectors")
  public static void injectLafSelectors(CuratedPromotionFragment instance,
      LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
