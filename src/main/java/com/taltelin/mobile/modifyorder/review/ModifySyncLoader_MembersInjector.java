/*
 * Sets the cartRetrofitEndPoint field of a ModifySyncLoader, reading a fresh value from the
 * provider on each injectMembers call. The static method assigns a given endpoint directly, which
 * works because the field is package-private.
 */
package com.taltelin.mobile.modifyorder.review;

import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifySyncLoader_MembersInjector implements MembersInjector<ModifySyncLoader> {
  private final Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider;

  public ModifySyncLoader_MembersInjector(
      Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider) {
    this.cartRetrofitEndPointProvider = cartRetrofitEndPointProvider;
  }

  public static MembersInjector<ModifySyncLoader> create(
      Provider<CartRetrofitEndPoint> cartRetrofitEndPointProvider) {
    return new ModifySyncLoader_MembersInjector(cartRetrofitEndPointProvider);
  }

  @Override
  public final void injectMembers(ModifySyncLoader instance) {
    injectCartRetrofitEndPoint(instance, cartRetrofitEndPointProvider.get());
  }

  public static void injectCartRetrofitEndPoint(ModifySyncLoader instance,
      CartRetrofitEndPoint cartRetrofitEndPoint) {
    // Replaces any endpoint already set on the loader.
    instance.cartRetrofitEndPoint = cartRetrofitEndPoint;
  }
}
