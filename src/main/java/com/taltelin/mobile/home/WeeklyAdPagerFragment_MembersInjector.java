/*
 * Fills the two injectable fields of WeeklyAdPagerFragment from Dagger providers. The constructor
 * or create() keeps one provider per field, and injectMembers asks each for a value and passes it
 * to the matching static setter, which writes the field directly.
 */
package com.taltelin.mobile.home;

import com.taltelin.mobile.shoppinglist.single_list.model.ShoppingListRepository;
import com.taltelin.mobile.weeklyads.interactor.WeeklyAdsFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyAdPagerFragment_MembersInjector
    implements MembersInjector<WeeklyAdPagerFragment> {
  private final Provider<WeeklyAdsFetcher> fetcherProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  public WeeklyAdPagerFragment_MembersInjector(
      Provider<WeeklyAdsFetcher> fetcherProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {

    this.fetcherProvider = fetcherProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  public static MembersInjector<WeeklyAdPagerFragment> create(
      Provider<WeeklyAdsFetcher> fetcherProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {

    return new WeeklyAdPagerFragment_MembersInjector(
        fetcherProvider, shoppingListRepositoryProvider);
  }

  @Override
  public final void injectMembers(WeeklyAdPagerFragment instance) {
    // Each call to injectMembers asks each provider for a value again.
    injectFetcher(instance, fetcherProvider.get());
    injectShoppingListRepository(instance, shoppingListRepositoryProvider.get());
  }

  public static void injectFetcher(
      WeeklyAdPagerFragment instance, WeeklyAdsFetcher fetcher) {

    // Writing the field directly works only because fetcher has package access and this class
    // shares its package.
    instance.fetcher = fetcher;
  }

  public static void injectShoppingListRepository(
      WeeklyAdPagerFragment instance,
      ShoppingListRepository shoppingListRepository) {

    // The fragment's onCreate replaces this value right after injection.
    instance.shoppingListRepository = shoppingListRepository;
  }
}
