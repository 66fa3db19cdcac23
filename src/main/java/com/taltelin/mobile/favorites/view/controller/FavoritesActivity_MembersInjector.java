/*
 * Dagger MembersInjector for FavoritesActivity. injectMembers fills the Android injector through
 * the base activity's injector, then sets lafSelectors, each from its Provider at the time of the
 * call.
 */
package com.taltelin.mobile.favorites.view.controller;

import com.taltelin.mobile.fragments.common.AbstractFragmentActivity_MembersInjector;
import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  // Each provider is read once per injectMembers call.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  public FavoritesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<FavoritesActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new FavoritesActivity_MembersInjector(androidInjectorProvider, lafSelectorsProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // The base class field is filled first, then this class's own field.
    AbstractFragmentActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.controller.FavoritesActivity.lafSelectors")
  public static void injectLafSelectors(FavoritesActivity instance, LAFSelectors lafSelectors) {
    // Direct field write, which requires lafSelectors to be non-private and visible in this
    // package.
    instance.lafSelectors = lafSelectors;
  }
}
