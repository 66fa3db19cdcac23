/*
 * Dagger members injector for FavoritesBaseFragment. It holds one provider per injected field;
 * injectMembers takes a value from each provider and writes it straight into the package-visible
 * cartHelper and mProductManager fields. The static inject methods do the same assignment with a
 * value that has already been obtained.
 */
package com.taltelin.mobile.home.favorites;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesBaseFragment_MembersInjector
    implements MembersInjector<FavoritesBaseFragment> {
  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductManager> mProductManagerProvider;

  public FavoritesBaseFragment_MembersInjector(
      Provider<CartHelper> cartHelperProvider, Provider<ProductManager> mProductManagerProvider) {
    this.cartHelperProvider = cartHelperProvider;
    this.mProductManagerProvider = mProductManagerProvider;
  }

  public static MembersInjector<FavoritesBaseFragment> create(
      Provider<CartHelper> cartHelperProvider, Provider<ProductManager> mProductManagerProvider) {
    return new FavoritesBaseFragment_MembersInjector(cartHelperProvider, mProductManagerProvider);
  }

  @Override
  public final void injectMembers(FavoritesBaseFragment instance) {
    injectCartHelper(instance, cartHelperProvider.get());
    injectMProductManager(instance, mProductManagerProvider.get());
  }

  public static void injectCartHelper(
      FavoritesBaseFragment instance, CartHelper cartHelper) {
    instance.cartHelper = cartHelper;
  }

  public static void injectMProductManager(
      FavoritesBaseFragment instance, ProductManager mProductManager) {
    instance.mProductManager = mProductManager;
  }
}
