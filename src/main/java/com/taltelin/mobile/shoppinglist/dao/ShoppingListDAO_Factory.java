package com.taltelin.mobile.shoppinglist.dao;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new ShoppingListDAO on every get(), pulling a TaltelinContext from
 * the provider each time; no instance is cached here.
 */
public final class ShoppingListDAO_Factory implements Factory<ShoppingListDAO> {
  private final Provider<TaltelinContext> contextProvider;

  public ShoppingListDAO_Factory(Provider<TaltelinContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShoppingListDAO get() {
    return provideInstance(contextProvider);
  }

  public static ShoppingListDAO provideInstance(Provider<TaltelinContext> contextProvider) {
    return new ShoppingListDAO(contextProvider.get());
  }

  public static ShoppingListDAO_Factory create(Provider<TaltelinContext> contextProvider) {
    return new ShoppingListDAO_Factory(contextProvider);
  }

  /**
   * Builds the DAO from a context already in hand, without going through a provider.
   */
  public static ShoppingListDAO newShoppingListDAO(TaltelinContext context) {
    return new ShoppingListDAO(context);
  }
}
