/*
 * Supplies ShoppingListNavigationController objects for Dagger from a single LAFSelectors
 * provider, creating a new controller on every get call.
 */
package com.taltelin.mobile.shoppinglist.navigator;

import com.taltelin.mobile.modality.data.LAFSelectors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListNavigationController_Factory implements Factory<ShoppingListNavigationController> {
  private final Provider<LAFSelectors> lafSelectorsProvider;

  public ShoppingListNavigationController_Factory(Provider<LAFSelectors> lafSelectorsProvider) {
    this.lafSelectorsProvider = lafSelectorsProvider;
  }

  @Override
  public ShoppingListNavigationController get() {
    // The selectors are fetched from the provider on each call, not once when the factory is
    // created.
    return newInstance(lafSelectorsProvider.get());
  }

  public static ShoppingListNavigationController_Factory create(
      Provider<LAFSelectors> lafSelectorsProvider) {
    return new ShoppingListNavigationController_Factory(lafSelectorsProvider);
  }

  /**
   * Direct construction path, also used by get.
   */
  public static ShoppingListNavigationController newInstance(LAFSelectors lafSelectors) {
    return new ShoppingListNavigationController(lafSelectors);
  }
}
