/*
 * Dagger MembersInjector for FavoritesActivity. injectMembers sets lafSelectors from its Provider
 * at the time of the call; the AndroidX menu base has no members of its own to inject.
 */
package com.taltelin.mobile.favorites.view.controller;

import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  // Each provider is read once per injectMembers call.
  private final Provider<LAFSelectors> lafSelectorsProvider;

  public FavoritesActivity_MembersInjector(
      Provider<LAFSelectors> lafSelectorsProvider) {
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  public static MembersInjector<FavoritesActivity> create(
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new FavoritesActivity_MembersInjector(lafSelectorsProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    injectLafSelectors(instance, lafSelectorsProvider.get());
  }

  @InjectedFieldSignature("com.taltelin.mobile.favorites.view.controller.FavoritesActivity.lafSelectors")
  public static void injectLafSelectors(FavoritesActivity instance, LAFSelectors lafSelectors) {
    // Direct field write, which requires lafSelectors to be non-private and visible in this
    // package.
    instance.lafSelectors = lafSelectors;
  }
}
