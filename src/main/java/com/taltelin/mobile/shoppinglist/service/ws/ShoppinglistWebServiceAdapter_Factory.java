/*
 * Builds ShoppinglistWebServiceAdapter instances for dependency injection from a TaltelinContext
 * provider and a ShoppingListApi provider. The static create method wraps both providers in a
 * factory. Its get method hands them to provideInstance, which resolves each provider and calls
 * the adapter's constructor, so every get returns a new adapter. newShoppinglistWebServiceAdapter
 * takes values that are already resolved instead.
 */
package com.taltelin.mobile.shoppinglist.service.ws;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppinglistWebServiceAdapter_Factory implements Factory<ShoppinglistWebServiceAdapter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ShoppingListApi> shoppingListApiProvider;

  public ShoppinglistWebServiceAdapter_Factory(Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListApi> shoppingListApiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.shoppingListApiProvider = shoppingListApiProvider;
  }

  @Override
  public final ShoppinglistWebServiceAdapter get() {
    return provideInstance(taltelinContextProvider, shoppingListApiProvider);
  }

  public static ShoppinglistWebServiceAdapter provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListApi> shoppingListApiProvider) {
    // Both providers are resolved again on each call, context first and API second, since Java
    // evaluates arguments left to right.
    return new ShoppinglistWebServiceAdapter(taltelinContextProvider.get(), shoppingListApiProvider.get());
  }

  public static ShoppinglistWebServiceAdapter_Factory create(Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListApi> shoppingListApiProvider) {
    return new ShoppinglistWebServiceAdapter_Factory(taltelinContextProvider, shoppingListApiProvider);
  }

  public static ShoppinglistWebServiceAdapter newShoppinglistWebServiceAdapter(TaltelinContext taltelinContext, ShoppingListApi shoppingListApi) {
    return new ShoppinglistWebServiceAdapter(taltelinContext, shoppingListApi);
  }
}
