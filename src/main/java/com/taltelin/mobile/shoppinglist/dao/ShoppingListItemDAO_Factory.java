package com.taltelin.mobile.shoppinglist.dao;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ShoppingListItemDAO; every get() asks the provider for a TaltelinContext and
 * returns a new DAO, so nothing is shared between calls.
 */
public final class ShoppingListItemDAO_Factory implements Factory<ShoppingListItemDAO> {
  private final Provider<TaltelinContext> contextProvider;

  public ShoppingListItemDAO_Factory(Provider<TaltelinContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShoppingListItemDAO get() {
    return provideInstance(contextProvider);
  }

  public static ShoppingListItemDAO provideInstance(Provider<TaltelinContext> contextProvider) {
    return new ShoppingListItemDAO(contextProvider.get());
  }

  public static ShoppingListItemDAO_Factory create(Provider<TaltelinContext> contextProvider) {
    return new ShoppingListItemDAO_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold the context rather than a provider.
   */
  public static ShoppingListItemDAO newShoppingListItemDAO(TaltelinContext context) {
    return new ShoppingListItemDAO(context);
  }
}
