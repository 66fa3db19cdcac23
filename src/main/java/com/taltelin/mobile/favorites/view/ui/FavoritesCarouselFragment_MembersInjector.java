/*
 * Fills the injectable fields of an already-created FavoritesCarouselFragment from four providers.
 * injectMembers() first sets the android injector through AbstractFragment_MembersInjector, then
 * the view model factory, banner and LAF selectors through this class's static inject methods.
 * Each of those methods writes exactly one field and keeps no state, so they can also be called
 * alone to set a single field.
 */
package com.taltelin.mobile.favorites.view.ui;

import androidx.lifecycle.ViewModelProvider;

import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.fragments.common.AbstractFragment_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FavoritesCarouselFragment_MembersInjector implements MembersInjector<FavoritesCarouselFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<TaltelinBanner> bannerProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  /**
   * Stores the providers without resolving them; nothing is requested until injectMembers runs.
   */
  public FavoritesCarouselFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinBanner> bannerProvider, Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.bannerProvider = bannerProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<FavoritesCarouselFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<TaltelinBanner> bannerProvider, Provider<LAFSelectors> lafSelectorsProvider) {
    return new FavoritesCarouselFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, bannerProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(FavoritesCarouselFragment instance) {
    // The android injector declared for the superclass is set before the fragment's own fields;
    // each line asks its provider anew per call, so injecting the same fragment twice fetches and
    // overwrites every field again.
    AbstractFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBanner(instance, bannerProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes; the assignment is direct,
   * so the field must stay visible to this package, and a null argument is stored without any
   * check.
   */
  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesCarouselFragment.viewModelFactory")
  public static void injectViewModelFactory(FavoritesCarouselFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesCarouselFragment.banner")
  public static void injectBanner(FavoritesCarouselFragment instance, TaltelinBanner banner) {
    instance.banner = banner;
  }

  /**
   * Sets lafSelectors last, after every other member is already in place.
   */
  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.ui.FavoritesCarouselFragment.lafSelectors")
  public static void injectLafSelectors(FavoritesCarouselFragment instance,
      LAFSelectors lafSelectors) {
    instance.lafSelectors = lafSelectors;
  }
}
