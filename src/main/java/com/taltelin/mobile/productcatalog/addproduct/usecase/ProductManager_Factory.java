/*
 * Dagger factory that builds ProductManager through its @Inject constructor. It fetches a
 * CartHelper and a TaltelinContext from their providers on every get, so each call creates a new
 * object; the static methods offer the same construction without a factory instance.
 */
package com.taltelin.mobile.productcatalog.addproduct.usecase;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductManager_Factory implements Factory<ProductManager> {
  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public ProductManager_Factory(Provider<CartHelper> cartHelperProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.cartHelperProvider = cartHelperProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public ProductManager get() {
    return provideInstance(cartHelperProvider, taltelinContextProvider);
  }

  public static ProductManager provideInstance(Provider<CartHelper> cartHelperProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Providers are resolved in constructor order, cart helper first, which is the reverse of
    // AddProductModule's parameter order.
    return new ProductManager(cartHelperProvider.get(), taltelinContextProvider.get());
  }

  public static ProductManager_Factory create(Provider<CartHelper> cartHelperProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ProductManager_Factory(cartHelperProvider, taltelinContextProvider);
  }

  /**
   * Builds directly from dependencies that are already resolved, bypassing the providers.
   */
  public static ProductManager newProductManager(CartHelper cartHelper, TaltelinContext taltelinContext) {
    return new ProductManager(cartHelper, taltelinContext);
  }
}
