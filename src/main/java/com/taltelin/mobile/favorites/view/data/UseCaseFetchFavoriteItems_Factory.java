/*
 * Supplies UseCaseFetchFavoriteItems instances, the type FavoritesViewModel_Factory takes a
 * provider for, by holding a provider for each of its seven constructor arguments. get() resolves
 * every provider in order and delegates to newInstance(), which calls the constructor. create() is
 * the static way to build this factory, and the captured providers are reused across calls.
 */
package com.taltelin.mobile.favorites.view.data;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.commons.ProductRepository;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.productcatalog.util.ProductFilterUtil;
import com.taltelin.mobile.shoppinglist.data.repository.ShoppingListRepo;
import com.taltelin.mobile.toggle.Toggles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseFetchFavoriteItems_Factory implements Factory<UseCaseFetchFavoriteItems> {
  /**
   * Final provider fields, one per constructor argument, set once and read on every get().
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductFilterUtil> productFilterUtilProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<Toggles> togglesProvider;

  private final Provider<ShoppingListRepo> shoppingListRepoProvider;

  /**
   * Only assigns the fields; no provider is invoked here, so building the factory has no effect on
   * the dependencies themselves.
   */
  public UseCaseFetchFavoriteItems_Factory(Provider<ProductRepository> productRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ProductFilterUtil> productFilterUtilProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Toggles> togglesProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.productFilterUtilProvider = productFilterUtilProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.togglesProvider = togglesProvider;
    this.shoppingListRepoProvider = shoppingListRepoProvider;
  }

  @Override
  public UseCaseFetchFavoriteItems get() {
    // Resolution runs from productRepository through shoppingListRepo in that order; a provider
    // that throws aborts the call before the later providers are reached.
    return newInstance(productRepositoryProvider.get(), taltelinContextProvider.get(), cartHelperProvider.get(), productFilterUtilProvider.get(), lafSelectorsProvider.get(), togglesProvider.get(), shoppingListRepoProvider.get());
  }

  public static UseCaseFetchFavoriteItems_Factory create(
      Provider<ProductRepository> productRepositoryProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider,
      Provider<ProductFilterUtil> productFilterUtilProvider,
      Provider<LAFSelectors> lafSelectorsProvider, Provider<Toggles> togglesProvider,
      Provider<ShoppingListRepo> shoppingListRepoProvider) {
    return new UseCaseFetchFavoriteItems_Factory(productRepositoryProvider, taltelinContextProvider, cartHelperProvider, productFilterUtilProvider, lafSelectorsProvider, togglesProvider, shoppingListRepoProvider);
  }

  /**
   * Constructs directly from the supplied values with new, so each call returns a separate use
   * case; arguments are forwarded unchanged and nothing is checked for null.
   */
  public static UseCaseFetchFavoriteItems newInstance(ProductRepository productRepository,
      TaltelinContext taltelinContext, CartHelper cartHelper, ProductFilterUtil productFilterUtil,
      LAFSelectors lafSelectors, Toggles toggles, ShoppingListRepo shoppingListRepo) {
    return new UseCaseFetchFavoriteItems(productRepository, taltelinContext, cartHelper, productFilterUtil, lafSelectors, toggles, shoppingListRepo);
  }
}
