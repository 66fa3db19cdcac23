/*
 * Builds ShoppingListSortPresenter instances from a TaltelinContext provider. get and
 * provideInstance build a new presenter on each call and do not cache it.
 * newShoppingListSortPresenter builds one directly from a context that is already available.
 */
package com.taltelin.mobile.shoppinglist.sort;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListSortPresenter_Factory
        implements Factory<ShoppingListSortPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public ShoppingListSortPresenter_Factory(Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final ShoppingListSortPresenter get() {
    // Calls taltelinContextProvider.get() again on each call.
    return provideInstance(taltelinContextProvider);
  }

  public static ShoppingListSortPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ShoppingListSortPresenter(taltelinContextProvider.get());
  }

  public static ShoppingListSortPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ShoppingListSortPresenter_Factory(taltelinContextProvider);
  }

  /**
   * Skips the provider and uses the given context as is.
   */
  public static ShoppingListSortPresenter newShoppingListSortPresenter(TaltelinContext taltelinContext) {
    return new ShoppingListSortPresenter(taltelinContext);
  }
}
