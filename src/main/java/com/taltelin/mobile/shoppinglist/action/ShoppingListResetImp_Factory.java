/*
 * Dagger factory for ShoppingListResetImp, which takes both shopping-list repository types, a
 * SyncTimerManager and Toggles. create() only stores the four providers. get() resolves all four
 * in constructor order and hands them to newInstance(), which constructs a new instance on every
 * call.
 */
package com.taltelin.mobile.shoppinglist.action;

import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository;
import com.taltelin.mobile.toggle.Toggles;
import com.taltelin.mobile.util.syncmanager.SyncTimerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListResetImp_Factory implements Factory<ShoppingListResetImp> {
  /**
   * This yields ShoppingListRepo, while the similarly named shoppingListRepositoryProvider yields
   * ShoppingListRepository. Keep the two apart when editing argument lists.
   */
  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<SyncTimerManager> syncTimerManagerProvider;

  private final Provider<Toggles> togglesProvider;

  public ShoppingListResetImp_Factory(Provider<ShoppingListRepo> shoppingListRepoProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<SyncTimerManager> syncTimerManagerProvider, Provider<Toggles> togglesProvider) {
    this.shoppingListRepoProvider = shoppingListRepoProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.syncTimerManagerProvider = syncTimerManagerProvider;
    this.togglesProvider = togglesProvider;
  }

  @Override
  public ShoppingListResetImp get() {
    // Every provider is queried on each call, so a failure in resolving any one of them surfaces
    // here before the constructor runs.
    return newInstance(shoppingListRepoProvider.get(), shoppingListRepositoryProvider.get(), syncTimerManagerProvider.get(), togglesProvider.get());
  }

  public static ShoppingListResetImp_Factory create(
      Provider<ShoppingListRepo> shoppingListRepoProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<SyncTimerManager> syncTimerManagerProvider, Provider<Toggles> togglesProvider) {
    return new ShoppingListResetImp_Factory(shoppingListRepoProvider, shoppingListRepositoryProvider, syncTimerManagerProvider, togglesProvider);
  }

  /**
   * The parameter order mirrors the constructor and get(). Adding a dependency means changing all
   * three places as well as create() and the fields.
   */
  public static ShoppingListResetImp newInstance(ShoppingListRepo shoppingListRepo,
      ShoppingListRepository shoppingListRepository, SyncTimerManager syncTimerManager,
      Toggles toggles) {
    return new ShoppingListResetImp(shoppingListRepo, shoppingListRepository, syncTimerManager, toggles);
  }
}
