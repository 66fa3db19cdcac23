/*
 * Dagger factory that supplies a CartRepo by passing a CartRepoImpl from its provider to the
 * providesCartRepo method of a CartRepositoryModule instance. get calls the static
 * provideInstance, which resolves the CartRepoImpl and calls the proxy method. The proxy method
 * throws if the module yields null.
 */
package com.taltelin.mobile.cart.config;

import com.taltelin.mobile.cart.repository.CartRepo;
import com.taltelin.mobile.cart.repository.CartRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartRepositoryModule_ProvidesCartRepoFactory implements Factory<CartRepo> {
  private final CartRepositoryModule module;

  private final Provider<CartRepoImpl> cartRepoImplProvider;

  public CartRepositoryModule_ProvidesCartRepoFactory(CartRepositoryModule module,
      Provider<CartRepoImpl> cartRepoImplProvider) {
    this.module = module;
    this.cartRepoImplProvider = cartRepoImplProvider;
  }

  @Override
  public final CartRepo get() {
    return provideInstance(module, cartRepoImplProvider);
  }

  public static CartRepo provideInstance(CartRepositoryModule module,
      Provider<CartRepoImpl> cartRepoImplProvider) {
    // A CartRepoImpl is requested from the provider on each call, so sharing depends on that
    // provider's scoping.
    return proxyProvidesCartRepo(module, cartRepoImplProvider.get());
  }

  public static CartRepositoryModule_ProvidesCartRepoFactory create(
      CartRepositoryModule module, Provider<CartRepoImpl> cartRepoImplProvider) {
    return new CartRepositoryModule_ProvidesCartRepoFactory(module, cartRepoImplProvider);
  }

  public static CartRepo proxyProvidesCartRepo(CartRepositoryModule instance,
      CartRepoImpl cartRepoImpl) {
    // checkNotNull throws NullPointerException with this message when providesCartRepo returns
    // null.
    return Preconditions.checkNotNull(instance.providesCartRepo(cartRepoImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
