/*
 * Sets the weekly ad repository and weekly ads fetcher fields of a shopping list item sync
 * service. It does so either both at once from providers through injectMembers, or one at a time
 * through the static setters that the sync service factory also calls after construction.
 */
package com.taltelin.mobile.shoppinglist.service;

import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;
import com.taltelin.mobile.weeklyads.repository.WeeklyAdRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListItemSyncService_MembersInjector implements MembersInjector<ShoppingListItemSyncService> {
  private final Provider<WeeklyAdRepository> weeklyAdRepositoryProvider;

  private final Provider<WeeklyAdsFetcher> weeklyAdsFetcherProvider;

  public ShoppingListItemSyncService_MembersInjector(Provider<WeeklyAdRepository> weeklyAdRepositoryProvider, Provider<WeeklyAdsFetcher> weeklyAdsFetcherProvider) {
    this.weeklyAdRepositoryProvider = weeklyAdRepositoryProvider;
    this.weeklyAdsFetcherProvider = weeklyAdsFetcherProvider;
  }

  public static MembersInjector<ShoppingListItemSyncService> create(Provider<WeeklyAdRepository> weeklyAdRepositoryProvider, Provider<WeeklyAdsFetcher> weeklyAdsFetcherProvider) {
    return new ShoppingListItemSyncService_MembersInjector(weeklyAdRepositoryProvider, weeklyAdsFetcherProvider);
  }

  @Override
  public final void injectMembers(ShoppingListItemSyncService instance) {
    // Pulls a fresh value from both providers on each call, the repository first and then the
    // fetcher. If the fetcher provider throws, the repository is already assigned but the fetcher
    // field is left unassigned.
    injectWeeklyAdRepository(instance, weeklyAdRepositoryProvider.get());
    injectWeeklyAdsFetcher(instance, weeklyAdsFetcherProvider.get());
  }

  public static void injectWeeklyAdRepository(ShoppingListItemSyncService instance, WeeklyAdRepository weeklyAdRepository) {
    // Writes the field directly, so the field must be visible to this package rather than private.
    instance.weeklyAdRepository = weeklyAdRepository;
  }

  public static void injectWeeklyAdsFetcher(ShoppingListItemSyncService instance, WeeklyAdsFetcher weeklyAdsFetcher) {
    instance.weeklyAdsFetcher = weeklyAdsFetcher;
  }
}
