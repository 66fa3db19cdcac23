/*
 * Dagger factory for ProductManager. It keeps four providers and asks each of them on every get(),
 * so each call builds a new ProductManager from the cart helper, Android Context, LAF selectors
 * and shopping list item action helper current at that moment.
 */
package com.taltelin.mobile.productmanager;

import android.content.Context;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.modality.data.LAFSelectors;
import com.taltelin.mobile.shoppinglist.data.ShoppingListItemActionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductManager_Factory implements Factory<ProductManager> {
  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LAFSelectors> lafSelectorsProvider;

  private final Provider<ShoppingListItemActionHelper> shoppingListItemActionHelperProvider;

  public ProductManager_Factory(Provider<CartHelper> cartHelperProvider,
      Provider<Context> contextProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ShoppingListItemActionHelper> shoppingListItemActionHelperProvider) {
    this.cartHelperProvider = cartHelperProvider;
    this.contextProvider = contextProvider;
    this.lafSelectorsProvider = lafSelectorsProvider;
    this.shoppingListItemActionHelperProvider = shoppingListItemActionHelperProvider;
  }

  @Override
  public ProductManager get() {
    // The argument order must match the ProductManager constructor: cart helper first, then
    // Context, then selectors and the action helper.
    return newInstance(cartHelperProvider.get(), contextProvider.get(), lafSelectorsProvider.get(), shoppingListItemActionHelperProvider.get());
  }

  public static ProductManager_Factory create(Provider<CartHelper> cartHelperProvider,
      Provider<Context> contextProvider, Provider<LAFSelectors> lafSelectorsProvider,
      Provider<ShoppingListItemActionHelper> shoppingListItemActionHelperProvider) {
    return new ProductManager_Factory(cartHelperProvider, contextProvider, lafSelectorsProvider, shoppingListItemActionHelperProvider);
  }

  /**
   * Skips the providers entirely, for use where all four dependencies are already in hand.
   */
  public static ProductManager newInstance(CartHelper cartHelper, Context context,
      LAFSelectors lafSelectors, ShoppingListItemActionHelper shoppingListItemActionHelper) {
    return new ProductManager(cartHelper, context, lafSelectors, shoppingListItemActionHelper);
  }
}
