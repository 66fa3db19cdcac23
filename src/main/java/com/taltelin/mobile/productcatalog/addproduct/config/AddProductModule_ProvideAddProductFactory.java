/*
 * Dagger factory that builds a ProductManager by calling AddProductModule.provideAddProduct. Each
 * get pulls the TaltelinContext and CartHelper from their providers and passes them to the module,
 * which constructs a new ProductManager every time. The static helpers let other code run the same
 * construction path without holding a factory instance.
 */
package com.taltelin.mobile.productcatalog.addproduct.config;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddProductModule_ProvideAddProductFactory implements Factory<ProductManager> {
  /**
   * The module whose provideAddProduct method does the actual construction.
   */
  private final AddProductModule module;

  /**
   * Queried once per get call, so this provider's scope decides whether callers share a context.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  public AddProductModule_ProvideAddProductFactory(AddProductModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  @Override
  public ProductManager get() {
    // Delegates to the static path so instance and static callers build objects the same way.
    return provideInstance(module, taltelinContextProvider, cartHelperProvider);
  }

  public static ProductManager provideInstance(AddProductModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
    // Both providers are resolved here, context first, before the module method runs.
    return proxyProvideAddProduct(module, taltelinContextProvider.get(), cartHelperProvider.get());
  }

  public static AddProductModule_ProvideAddProductFactory create(AddProductModule module,
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
    return new AddProductModule_ProvideAddProductFactory(module, taltelinContextProvider, cartHelperProvider);
  }

  public static ProductManager proxyProvideAddProduct(AddProductModule instance,
      TaltelinContext taltelinContext, CartHelper cartHelper) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message, because provideAddProduct is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAddProduct(taltelinContext, cartHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
