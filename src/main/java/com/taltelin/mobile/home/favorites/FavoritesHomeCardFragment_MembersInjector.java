/*
 * Dagger members injector that fills a FavoritesHomeCardFragment's injected fields. It keeps one
 * Provider per dependency, and injectMembers takes a value from each and passes it to the static
 * setters of FavoritesBaseFragment_MembersInjector, so the fields it sets are the ones on the base
 * fragment.
 */
package com.taltelin.mobile.home.favorites;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesHomeCardFragment_MembersInjector implements MembersInjector<FavoritesHomeCardFragment> {
  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductManager> mProductManagerProvider;

  public FavoritesHomeCardFragment_MembersInjector(Provider<CartHelper> cartHelperProvider,
      Provider<ProductManager> mProductManagerProvider) {
    this.cartHelperProvider = cartHelperProvider;
    this.mProductManagerProvider = mProductManagerProvider;
  }

  public static MembersInjector<FavoritesHomeCardFragment> create(
      Provider<CartHelper> cartHelperProvider, Provider<ProductManager> mProductManagerProvider) {
    return new FavoritesHomeCardFragment_MembersInjector(cartHelperProvider, mProductManagerProvider);
  }

  @Override
  public final void injectMembers(FavoritesHomeCardFragment instance) {
    // The cart helper is set before the product manager, and each provider's get() is called once
    // per injectMembers call.
    FavoritesBaseFragment_MembersInjector.injectCartHelper(instance, cartHelperProvider.get());
    FavoritesBaseFragment_MembersInjector.injectMProductManager(instance, mProductManagerProvider.get());
  }
}
