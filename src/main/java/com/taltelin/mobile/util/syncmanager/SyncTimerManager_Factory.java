/*
 * Builds SyncTimerManager instances by taking one value from each of four providers and passing
 * them, in constructor order, to the manager's constructor. create wraps the providers in a
 * factory, get resolves them only when it is called, and newInstance builds the manager directly
 * for callers that already hold plain values. Every get call asks each provider again and builds a
 * new manager, so any sharing of the manager or its parts depends on how the providers themselves
 * are scoped.
 */
package com.taltelin.mobile.util.syncmanager;

import com.taltelin.mobile.configuration.ConfigurationComponent;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncTimerManager_Factory implements Factory<SyncTimerManager> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until get runs.
   */
  private final Provider<TaltelinUserManagerComponent> userManagerComponentProvider;

  private final Provider<SyncTimerManager.SyncAction> syncActionProvider;

  private final Provider<ShoppingListSyncAction> shoppingListSyncActionProvider;

  private final Provider<ConfigurationComponent> configurationComponentProvider;

  public SyncTimerManager_Factory(
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<SyncTimerManager.SyncAction> syncActionProvider,
      Provider<ShoppingListSyncAction> shoppingListSyncActionProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    this.userManagerComponentProvider = userManagerComponentProvider;
    this.syncActionProvider = syncActionProvider;
    this.shoppingListSyncActionProvider = shoppingListSyncActionProvider;
    this.configurationComponentProvider = configurationComponentProvider;
  }

  @Override
  public SyncTimerManager get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order;
    // if one throws, the later ones are never asked and no manager is built.
    return newInstance(userManagerComponentProvider.get(), syncActionProvider.get(), shoppingListSyncActionProvider.get(), configurationComponentProvider.get());
  }

  public static SyncTimerManager_Factory create(
      Provider<TaltelinUserManagerComponent> userManagerComponentProvider,
      Provider<SyncTimerManager.SyncAction> syncActionProvider,
      Provider<ShoppingListSyncAction> shoppingListSyncActionProvider,
      Provider<ConfigurationComponent> configurationComponentProvider) {
    return new SyncTimerManager_Factory(userManagerComponentProvider, syncActionProvider, shoppingListSyncActionProvider, configurationComponentProvider);
  }

  public static SyncTimerManager newInstance(TaltelinUserManagerComponent userManagerComponent,
      SyncTimerManager.SyncAction syncAction, ShoppingListSyncAction shoppingListSyncAction,
      ConfigurationComponent configurationComponent) {
    return new SyncTimerManager(userManagerComponent, syncAction, shoppingListSyncAction, configurationComponent);
  }
}
