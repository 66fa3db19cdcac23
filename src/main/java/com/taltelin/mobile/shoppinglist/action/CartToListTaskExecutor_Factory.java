/*
 * Dagger factory that builds a CartToListTaskExecutor from seven dependencies: an Executor, a
 * CartHelper, two shopping-list repositories of different types (ShoppingListRepository and
 * ShoppingListRepo), a TaltelinContext, add-all-items analytics and Toggles. get() resolves every
 * provider in constructor order and forwards the results to newInstance(), which only calls the
 * constructor. create() wraps the providers without resolving any of them, so nothing is built
 * until get() runs.
 */
package com.taltelin.mobile.shoppinglist.action;

import com.taltelin.mobile.analyticsmanager.shoppingList.AddAllItemsToListAnalytics;
import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepository;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CartToListTaskExecutor_Factory implements Factory<CartToListTaskExecutor> {
  /**
   * Each field holds a provider rather than the dependency itself, so resolution waits until each
   * get() call.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ShoppingListRepository> shoppingListRepoProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<AddAllItemsToListAnalytics> addAllItemsToListAnalyticsProvider;

  private final Provider<Toggles> togglesProvider;

  /**
   * This is not the same type as shoppingListRepoProvider despite the similar name. This one
   * yields ShoppingListRepo, the other yields ShoppingListRepository, and they fill different
   * constructor slots.
   */
  private final Provider<ShoppingListRepo> repoProvider;

  public CartToListTaskExecutor_Factory(Provider<Executor> executorProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ShoppingListRepository> shoppingListRepoProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<AddAllItemsToListAnalytics> addAllItemsToListAnalyticsProvider,
      Provider<Toggles> togglesProvider, Provider<ShoppingListRepo> repoProvider) {
    this.executorProvider = executorProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.addAllItemsToListAnalyticsProvider = addAllItemsToListAnalyticsProvider;
    this.togglesProvider = togglesProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public CartToListTaskExecutor get() {
    // The argument order must match newInstance's parameter list. Swapping the two repository
    // providers is caught only because their types differ.
    return newInstance(executorProvider.get(), cartHelperProvider.get(), shoppingListRepoProvider.get(), taltelinContextProvider.get(), addAllItemsToListAnalyticsProvider.get(), togglesProvider.get(), repoProvider.get());
  }

  public static CartToListTaskExecutor_Factory create(
      Provider<Executor> executorProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ShoppingListRepository> shoppingListRepoProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<AddAllItemsToListAnalytics> addAllItemsToListAnalyticsProvider,
      Provider<Toggles> togglesProvider, Provider<ShoppingListRepo> repoProvider) {
    return new CartToListTaskExecutor_Factory(executorProvider, cartHelperProvider, shoppingListRepoProvider, taltelinContextProvider, addAllItemsToListAnalyticsProvider, togglesProvider, repoProvider);
  }

  /**
   * Takes ready instances, so an executor can be built outside the graph with the same seven
   * arguments.
   */
  public static CartToListTaskExecutor newInstance(Executor executor, CartHelper cartHelper,
      ShoppingListRepository shoppingListRepository, TaltelinContext taltelinContext,
      AddAllItemsToListAnalytics addAllItemsToListAnalytics, Toggles toggles,
      ShoppingListRepo repo) {
    return new CartToListTaskExecutor(executor, cartHelper, shoppingListRepository, taltelinContext, addAllItemsToListAnalytics, toggles, repo);
  }
}
