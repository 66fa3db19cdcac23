/*
 * Builds a ShoppingListRepositoryImpl from four injected providers: a context, the shopping-list
 * and list-item DAOs and the cart-item DAO. get() resolves every provider at the moment it is
 * called and passes the results to the repository constructor. create() only stores the providers
 * for later use. newShoppingListRepositoryImpl() is for callers that already hold the four
 * instances.
 */
package com.taltelin.mobile.shoppinglist.single_list.model;

import com.taltelin.mobile.cart.dao.CartItemDAO;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListDAO;
import com.taltelin.mobile.shoppinglist.dao.ShoppingListItemDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListRepositoryImpl_Factory implements Factory<ShoppingListRepositoryImpl> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<TaltelinContext> kontextProvider;

  private final Provider<ShoppingListDAO> shoppingListDAOProvider;

  private final Provider<ShoppingListItemDAO> shoppingListItemDAOProvider;

  private final Provider<CartItemDAO> cartItemDAOProvider;

  public ShoppingListRepositoryImpl_Factory(
      Provider<TaltelinContext> kontextProvider,
      Provider<ShoppingListDAO> shoppingListDAOProvider,
      Provider<ShoppingListItemDAO> shoppingListItemDAOProvider,
      Provider<CartItemDAO> cartItemDAOProvider) {
    this.kontextProvider = kontextProvider;
    this.shoppingListDAOProvider = shoppingListDAOProvider;
    this.shoppingListItemDAOProvider = shoppingListItemDAOProvider;
    this.cartItemDAOProvider = cartItemDAOProvider;
  }

  @Override
  public ShoppingListRepositoryImpl get() {
    // No caching happens here, so each get() call builds a new repository, and a provider that
    // returns new objects yields new dependencies each time.
    return provideInstance(
        kontextProvider, shoppingListDAOProvider, shoppingListItemDAOProvider, cartItemDAOProvider);
  }

  public static ShoppingListRepositoryImpl provideInstance(
      Provider<TaltelinContext> kontextProvider,
      Provider<ShoppingListDAO> shoppingListDAOProvider,
      Provider<ShoppingListItemDAO> shoppingListItemDAOProvider,
      Provider<CartItemDAO> cartItemDAOProvider) {
    // Each provider is queried once per call, in constructor order: context, list DAO, item DAO,
    // then cart DAO.
    return new ShoppingListRepositoryImpl(
        kontextProvider.get(),
        shoppingListDAOProvider.get(),
        shoppingListItemDAOProvider.get(),
        cartItemDAOProvider.get());
  }

  public static ShoppingListRepositoryImpl_Factory create(
      Provider<TaltelinContext> kontextProvider,
      Provider<ShoppingListDAO> shoppingListDAOProvider,
      Provider<ShoppingListItemDAO> shoppingListItemDAOProvider,
      Provider<CartItemDAO> cartItemDAOProvider) {
    return new ShoppingListRepositoryImpl_Factory(
        kontextProvider,
        shoppingListDAOProvider,
        shoppingListItemDAOProvider,
        cartItemDAOProvider);
  }

  /**
   * Skips the providers entirely and forwards the given instances unchanged to the constructor.
   */
  public static ShoppingListRepositoryImpl newShoppingListRepositoryImpl(TaltelinContext kontext,
      ShoppingListDAO shoppingListDAO, ShoppingListItemDAO shoppingListItemDAO,
      CartItemDAO cartItemDAO) {
    return new ShoppingListRepositoryImpl(kontext, shoppingListDAO, shoppingListItemDAO, cartItemDAO);
  }
}
