/*
 * Dagger factory that builds a NavigationMenuActionExecutor from three providers. The constructor
 * and create only store the providers; the providers are queried in get, so each call resolves its
 * dependencies at that moment. newInstance is the direct constructor call used when the values are
 * already at hand, and it always returns a new executor.
 */
package com.taltelin.mobile.fragments.common;

import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.orderAhead.OrderAheadAvailabilityManager;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationMenuActionExecutor_Factory implements Factory<NavigationMenuActionExecutor> {
  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<OrderAheadAvailabilityManager> orderAheadAvailabilityManagerProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  public NavigationMenuActionExecutor_Factory(Provider<LAFSelectors> lafSelectorsProvider,
      Provider<OrderAheadAvailabilityManager> orderAheadAvailabilityManagerProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider) {
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.orderAheadAvailabilityManagerProvider = orderAheadAvailabilityManagerProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
  }

  @Override
  public NavigationMenuActionExecutor get() {
    // Dependencies are fetched in constructor-argument order. Whether each provider returns a
    // shared or a fresh object depends on how it is bound.
    return newInstance(lafSelectorsProvider.get(), orderAheadAvailabilityManagerProvider.get(), shoppingListRepoProvider.get());
  }

  public static NavigationMenuActionExecutor_Factory create(
      Provider<LAFSelectors> lafSelectorsProvider,
      Provider<OrderAheadAvailabilityManager> orderAheadAvailabilityManagerProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider) {
    // Equivalent to the public constructor.
    return new NavigationMenuActionExecutor_Factory(lafSelectorsProvider, orderAheadAvailabilityManagerProvider, shoppingListRepoProvider);
  }

  public static NavigationMenuActionExecutor newInstance(LAFSelectors lafSelectors,
      OrderAheadAvailabilityManager orderAheadAvailabilityManager, ShoppingListRepo shoppingListRepo) {
    return new NavigationMenuActionExecutor(lafSelectors, orderAheadAvailabilityManager, shoppingListRepo);
  }
}
