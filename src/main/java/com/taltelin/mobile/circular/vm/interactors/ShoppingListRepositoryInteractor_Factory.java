/*
 * Dagger factory for ShoppingListRepositoryInteractor that resolves four providers on every get
 * and passes them to newInstance. Two distinct repository types are involved:
 * ShoppingListRepository in the first slot and ShoppingListRepo in the last. They are held in
 * shoppingListRepoProvider and shoppingListRepoProvider2. Nothing is cached, so each get call
 * builds a new interactor.
 */
package com.taltelin.mobile.circular.vm.interactors;

import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListRepositoryInteractor_Factory implements Factory<ShoppingListRepositoryInteractor> {
  /**
   * Despite its name, this provider supplies ShoppingListRepository, not ShoppingListRepo.
   * Swapping it with shoppingListRepoProvider2 would not compile, since the types differ.
   */
  private final Provider<ShoppingListRepository> shoppingListRepoProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider2;

  public ShoppingListRepositoryInteractor_Factory(
      Provider<ShoppingListRepository> shoppingListRepoProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Toggles> togglesProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider2) {
    this.shoppingListRepoProvider = shoppingListRepoProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.togglesProvider = togglesProvider;
    this.shoppingListRepoProvider2 = shoppingListRepoProvider2;
  }

  @Override
  public ShoppingListRepositoryInteractor get() {
    // Values are taken in constructor order: ShoppingListRepository, selectors, toggles, then
    // ShoppingListRepo.
    return newInstance(shoppingListRepoProvider.get(), lafSelectorsProvider.get(), togglesProvider.get(), shoppingListRepoProvider2.get());
  }

  public static ShoppingListRepositoryInteractor_Factory create(
      Provider<ShoppingListRepository> shoppingListRepoProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Toggles> togglesProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider2) {
    return new ShoppingListRepositoryInteractor_Factory(shoppingListRepoProvider, lafSelectorsProvider, togglesProvider, shoppingListRepoProvider2);
  }

  /**
   * Static helper used by get; it can also be called directly when the dependencies are already at
   * hand.
   */
  public static ShoppingListRepositoryInteractor newInstance(
      ShoppingListRepository shoppingListRepo, LAFSelectors lafSelectors, Toggles toggles,
      ShoppingListRepo shoppingListRepo2) {
    return new ShoppingListRepositoryInteractor(shoppingListRepo, lafSelectors, toggles, shoppingListRepo2);
  }
}
