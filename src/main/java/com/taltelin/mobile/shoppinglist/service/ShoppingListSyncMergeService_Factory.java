/*
 * Builds ShoppingListSyncMergeService instances for dependency injection from three providers: a
 * TaltelinContext, a ShoppingListRepository and a ShoppinglistWebServiceAdapter. The providers are
 * stored at construction and read only when get() is called, so each get() asks every provider
 * again and constructs a new service. The static methods do the same construction, either from
 * providers the caller supplies or from dependencies it already holds.
 */
package com.taltelin.mobile.shoppinglist.service;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.service.ws.ShoppinglistWebServiceAdapter;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListSyncMergeService_Factory implements Factory<ShoppingListSyncMergeService> {
  /**
   * Kept unread until get(), so no dependency is created until a service is actually requested.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;
  private final Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider;

  public ShoppingListSyncMergeService_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.shoppinglistWebServiceAdapterProvider = shoppinglistWebServiceAdapterProvider;
  }

  @Override
  public ShoppingListSyncMergeService get() {
    return provideInstance(
        taltelinContextProvider, shoppingListRepositoryProvider, shoppinglistWebServiceAdapterProvider);
  }

  /**
   * Calls get() on the providers in argument order (context, then repository, then adapter) and
   * passes the three results straight to the service constructor; if a provider throws,
   * construction stops before the service exists.
   */
  public static ShoppingListSyncMergeService provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider) {
    return new ShoppingListSyncMergeService(
        taltelinContextProvider.get(),
        shoppingListRepositoryProvider.get(),
        shoppinglistWebServiceAdapterProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called here.
   */
  public static ShoppingListSyncMergeService_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider) {
    return new ShoppingListSyncMergeService_Factory(taltelinContextProvider, shoppingListRepositoryProvider, shoppinglistWebServiceAdapterProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all three dependencies.
   */
  public static ShoppingListSyncMergeService newShoppingListSyncMergeService(TaltelinContext taltelinContext, ShoppingListRepository shoppingListRepository, ShoppinglistWebServiceAdapter shoppinglistWebServiceAdapter) {
    return new ShoppingListSyncMergeService(taltelinContext, shoppingListRepository, shoppinglistWebServiceAdapter);
  }
}
