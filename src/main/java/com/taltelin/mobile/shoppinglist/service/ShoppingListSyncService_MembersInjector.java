/*
 * Fills the three @Inject fields of a ShoppingListSyncService from stored providers. injectMembers
 * calls each provider once per instance, in the order repository, item sync service, merge
 * service. It assigns the results through the static inject methods, which write the
 * package-visible fields directly. Those static methods can also set a single field from a value
 * the caller already holds, without any provider.
 */
package com.taltelin.mobile.shoppinglist.service;

import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListSyncService_MembersInjector implements MembersInjector<ShoppingListSyncService> {
  /**
   * Stored unread; each provider is called only inside injectMembers, so every injection asks it
   * again.
   */
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;
  private final Provider<ShoppingListItemSyncService> shoppingListItemSyncServiceProvider;
  private final Provider<ShoppingListSyncMergeService> shoppingListSyncServiceProvider;

  public ShoppingListSyncService_MembersInjector(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppingListItemSyncService> shoppingListItemSyncServiceProvider,
      Provider<ShoppingListSyncMergeService> shoppingListSyncServiceProvider) {
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.shoppingListItemSyncServiceProvider = shoppingListItemSyncServiceProvider;
    this.shoppingListSyncServiceProvider = shoppingListSyncServiceProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<ShoppingListSyncService> create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ShoppingListItemSyncService> shoppingListItemSyncServiceProvider,
      Provider<ShoppingListSyncMergeService> shoppingListSyncServiceProvider) {
    return new ShoppingListSyncService_MembersInjector(shoppingListRepositoryProvider, shoppingListItemSyncServiceProvider, shoppingListSyncServiceProvider);
  }

  @Override
  public void injectMembers(ShoppingListSyncService instance) {
    // If a provider throws, the fields assigned before it stay set and the later ones stay unset.
    injectShoppingListRepository(instance, shoppingListRepositoryProvider.get());
    injectShoppingListItemSyncService(instance, shoppingListItemSyncServiceProvider.get());
    injectShoppingListSyncService(instance, shoppingListSyncServiceProvider.get());
  }

  public static void injectShoppingListRepository(ShoppingListSyncService instance,
      ShoppingListRepository shoppingListRepository) {
    // Assigns directly, so the field must stay non-private and this class must stay in the
    // service's package.
    instance.shoppingListRepository = shoppingListRepository;
  }

  public static void injectShoppingListItemSyncService(ShoppingListSyncService instance,
      ShoppingListItemSyncService shoppingListItemSyncService) {
    instance.shoppingListItemSyncService = shoppingListItemSyncService;
  }

  public static void injectShoppingListSyncService(ShoppingListSyncService instance,
      ShoppingListSyncMergeService shoppingListSyncService) {
    instance.shoppingListSyncService = shoppingListSyncService;
  }
}
