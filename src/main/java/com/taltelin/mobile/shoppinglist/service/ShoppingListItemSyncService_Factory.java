/*
 * Builds a shopping list item sync service from five providers. Three supply the constructor
 * arguments (context, repository and web service adapter), and two fill the weekly ad repository
 * and fetcher fields after construction through the members injector. get delegates to
 * provideInstance, which pulls one value from each provider per call, so every call yields a new
 * service. create wraps the providers in a factory, and newShoppingListItemSyncService builds a
 * service from plain values without setting either weekly ad field.
 */
package com.taltelin.mobile.shoppinglist.service;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.service.ws.ShoppinglistWebServiceAdapter;
import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListItemSyncService_Factory implements Factory<ShoppingListItemSyncService> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider;

  private final Provider<WeeklyAdRepository> weeklyAdRepositoryProvider;

  private final Provider<WeeklyAdsFetcher> weeklyAdsFetcherProvider;

  /**
   * Only stores the providers; none is asked for a value until get or provideInstance runs.
   */
  public ShoppingListItemSyncService_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider,
      Provider<WeeklyAdRepository> weeklyAdRepositoryProvider,
      Provider<WeeklyAdsFetcher> weeklyAdsFetcherProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.shoppinglistWebServiceAdapterProvider = shoppinglistWebServiceAdapterProvider;
    this.weeklyAdRepositoryProvider = weeklyAdRepositoryProvider;
    this.weeklyAdsFetcherProvider = weeklyAdsFetcherProvider;
  }

  @Override
  public final ShoppingListItemSyncService get() {
    return provideInstance(taltelinContextProvider, shoppingListRepositoryProvider, shoppinglistWebServiceAdapterProvider, weeklyAdRepositoryProvider, weeklyAdsFetcherProvider);
  }

  public static ShoppingListItemSyncService provideInstance(Provider<TaltelinContext> taltelinContextProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider, Provider<WeeklyAdRepository> weeklyAdRepositoryProvider, Provider<WeeklyAdsFetcher> weeklyAdsFetcherProvider) {
    // The three constructor values are resolved first, and the weekly ad members are assigned only
    // after the constructor returns, so the constructor cannot see them.
    ShoppingListItemSyncService instance = new ShoppingListItemSyncService(taltelinContextProvider.get(), shoppingListRepositoryProvider.get(), shoppinglistWebServiceAdapterProvider.get());
    ShoppingListItemSyncService_MembersInjector.injectWeeklyAdRepository(instance, weeklyAdRepositoryProvider.get());
    ShoppingListItemSyncService_MembersInjector.injectWeeklyAdsFetcher(instance, weeklyAdsFetcherProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static ShoppingListItemSyncService_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppinglistWebServiceAdapter> shoppinglistWebServiceAdapterProvider,
      Provider<WeeklyAdRepository> weeklyAdRepositoryProvider,
      Provider<WeeklyAdsFetcher> weeklyAdsFetcherProvider) {
    return new ShoppingListItemSyncService_Factory(taltelinContextProvider, shoppingListRepositoryProvider, shoppinglistWebServiceAdapterProvider, weeklyAdRepositoryProvider, weeklyAdsFetcherProvider);
  }

  /**
   * Builds the service from values that are already resolved. Unlike provideInstance, it does not
   * set weeklyAdRepository or weeklyAdsFetcher, so a caller that needs them must inject them
   * separately.
   */
  public static ShoppingListItemSyncService newShoppingListItemSyncService(
      TaltelinContext taltelinContext,
      ShoppingListRepository shoppingListRepository,
      ShoppinglistWebServiceAdapter shoppinglistWebServiceAdapter) {
    return new ShoppingListItemSyncService(taltelinContext, shoppingListRepository, shoppinglistWebServiceAdapter);
  }
}
