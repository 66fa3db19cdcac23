/*
 * Builds ShoppingListItemActionHelper objects for Dagger by holding one Provider per constructor
 * dependency and resolving all five each time get runs. The graph obtains the factory from create
 * and then calls get whenever a helper is needed, while newInstance builds one from dependencies
 * that are already resolved. The factory keeps no instance of its own, so whether two helpers
 * share an Executor or a repository depends only on the providers passed in.
 */
package com.taltelin.mobile.shoppinglist.data;

import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ShoppingListItemActionHelper_Factory implements Factory<ShoppingListItemActionHelper> {
  /**
   * Providers are stored unresolved, so no dependency is created until get is called.
   */
  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  private final Provider<Toggles> togglesProvider;

  public ShoppingListItemActionHelper_Factory(Provider<LAFSelectors> lafSelectorsProvider,
      Provider<Executor> executorProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider, Provider<Toggles> togglesProvider) {
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.executorProvider = executorProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
    this.togglesProvider = togglesProvider;
  }

  @Override
  public ShoppingListItemActionHelper get() {
    // Resolves every provider on each call and returns a new helper, passing the values in the
    // order of the helper constructor's parameters.
    return newInstance(lafSelectorsProvider.get(), executorProvider.get(), shoppingListRepositoryProvider.get(), shoppingListRepoProvider.get(), togglesProvider.get());
  }

  public static ShoppingListItemActionHelper_Factory create(
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Executor> executorProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider, Provider<Toggles> togglesProvider) {
    return new ShoppingListItemActionHelper_Factory(lafSelectorsProvider, executorProvider, shoppingListRepositoryProvider, shoppingListRepoProvider, togglesProvider);
  }

  public static ShoppingListItemActionHelper newInstance(LAFSelectors lafSelectors,
      Executor executor, ShoppingListRepository shoppingListRepository,
      ShoppingListRepo shoppingListRepo, Toggles toggles) {
    // Single construction path, used by get and by callers that already hold the five
    // dependencies.
    return new ShoppingListItemActionHelper(lafSelectors, executor, shoppingListRepository, shoppingListRepo, toggles);
  }
}
