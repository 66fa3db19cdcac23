/*
 * Builds ShoppingListItemsCacheInteractor objects for Dagger from five providers: the item DAO,
 * the two repository types, the feature toggles and the store-mode sorting. create wraps the
 * providers once, get resolves them all and constructs a new interactor every time, and
 * newInstance is the one constructor call that both get and outside callers go through. Nothing is
 * cached here, so the providers decide whether interactors share the DAO or the repositories.
 */
package com.taltelin.mobile.shoppinglist.data;

import com.taltelin.mobile.shoppinglist.data.local.sql.dao.ShoppingListItemDAO;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository;
import com.taltelin.mobile.shoppinglist.util.StoreModeSorting;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListItemsCacheInteractor_Factory implements Factory<ShoppingListItemsCacheInteractor> {
  /**
   * Held unresolved until get, so building the factory never touches the DAO.
   */
  private final Provider<ShoppingListItemDAO> daoProvider;

  private final Provider<ShoppingListRepository> repositoryProvider;

  private final Provider<ShoppingListRepo> repoProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<StoreModeSorting> storeModeSortingProvider;

  public ShoppingListItemsCacheInteractor_Factory(Provider<ShoppingListItemDAO> daoProvider,
      Provider<ShoppingListRepository> repositoryProvider,
      Provider<ShoppingListRepo> repoProvider, Provider<Toggles> togglesProvider,
      Provider<StoreModeSorting> storeModeSortingProvider) {
    this.daoProvider = daoProvider;
    this.repositoryProvider = repositoryProvider;
    this.repoProvider = repoProvider;
    this.togglesProvider = togglesProvider;
    this.storeModeSortingProvider = storeModeSortingProvider;
  }

  @Override
  public ShoppingListItemsCacheInteractor get() {
    // Each call yields a distinct interactor; a provider that returns a new object each time gives
    // each interactor its own copy of that dependency.
    return newInstance(daoProvider.get(), repositoryProvider.get(), repoProvider.get(), togglesProvider.get(), storeModeSortingProvider.get());
  }

  public static ShoppingListItemsCacheInteractor_Factory create(
      Provider<ShoppingListItemDAO> daoProvider, Provider<ShoppingListRepository> repositoryProvider,
      Provider<ShoppingListRepo> repoProvider, Provider<Toggles> togglesProvider,
      Provider<StoreModeSorting> storeModeSortingProvider) {
    return new ShoppingListItemsCacheInteractor_Factory(daoProvider, repositoryProvider, repoProvider, togglesProvider, storeModeSortingProvider);
  }

  public static ShoppingListItemsCacheInteractor newInstance(ShoppingListItemDAO dao,
      ShoppingListRepository repository, ShoppingListRepo repo, Toggles toggles,
      StoreModeSorting storeModeSorting) {
    return new ShoppingListItemsCacheInteractor(dao, repository, repo, toggles, storeModeSorting);
  }
}
