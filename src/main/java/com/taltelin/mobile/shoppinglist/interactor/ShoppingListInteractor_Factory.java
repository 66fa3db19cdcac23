/*
 * Builds ShoppingListInteractor objects for Dagger from providers of the two repository types, the
 * web service interactor and the feature toggles. create stores the four providers, get resolves
 * each of them in turn and hands the results to newInstance, and newInstance makes the one
 * constructor call that both paths use. No interactor is retained, so every get returns a new one,
 * and any sharing of the web service interactor or repositories comes from the providers.
 */
package com.taltelin.mobile.shoppinglist.interactor;

import com.taltelin.mobile.shoppinglist.data.remote.ShoppingListWebServiceInteractor;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListInteractor_Factory implements Factory<ShoppingListInteractor> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  /**
   * Resolved only inside get, so creating this factory does not build the web service interactor.
   */
  private final Provider<ShoppingListWebServiceInteractor> shoppingListWebServiceInteractorProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  private final Provider<Toggles> togglesProvider;

  public ShoppingListInteractor_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppingListWebServiceInteractor> shoppingListWebServiceInteractorProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider, Provider<Toggles> togglesProvider) {
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.shoppingListWebServiceInteractorProvider = shoppingListWebServiceInteractorProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
    this.togglesProvider = togglesProvider;
  }

  @Override
  public ShoppingListInteractor get() {
    // Provider order here matches the interactor constructor: repository, web service interactor,
    // repo, toggles.
    return newInstance(shoppingListRepositoryProvider.get(), shoppingListWebServiceInteractorProvider.get(), shoppingListRepoProvider.get(), togglesProvider.get());
  }

  public static ShoppingListInteractor_Factory create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppingListWebServiceInteractor> shoppingListWebServiceInteractorProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider, Provider<Toggles> togglesProvider) {
    return new ShoppingListInteractor_Factory(shoppingListRepositoryProvider, shoppingListWebServiceInteractorProvider, shoppingListRepoProvider, togglesProvider);
  }

  public static ShoppingListInteractor newInstance(ShoppingListRepository shoppingListRepository,
      ShoppingListWebServiceInteractor shoppingListWebServiceInteractor,
      ShoppingListRepo shoppingListRepo, Toggles toggles) {
    // Callers that hold resolved dependencies can use this directly and skip the providers.
    return new ShoppingListInteractor(shoppingListRepository, shoppingListWebServiceInteractor, shoppingListRepo, toggles);
  }
}
