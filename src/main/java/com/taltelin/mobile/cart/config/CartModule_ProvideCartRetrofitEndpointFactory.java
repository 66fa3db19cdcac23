/*
 * Dagger factory that builds a CartRetrofitEndPoint by passing a Retrofit to the static
 * CartModule.provideCartRetrofitEndpoint, so no module instance is stored. get calls
 * provideInstance, which resolves the Retrofit and calls the proxy method. The proxy method
 * rejects a null result.
 */
package com.taltelin.mobile.cart.config;

import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartModule_ProvideCartRetrofitEndpointFactory implements Factory<CartRetrofitEndPoint> {
  private final Provider<Retrofit> retrofitProvider;

  public CartModule_ProvideCartRetrofitEndpointFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final CartRetrofitEndPoint get() {
    return provideInstance(retrofitProvider);
  }

  public static CartRetrofitEndPoint provideInstance(Provider<Retrofit> retrofitProvider) {
    // Resolves the Retrofit on each call, with no caching in this factory.
    return proxyProvideCartRetrofitEndpoint(retrofitProvider.get());
  }

  public static CartModule_ProvideCartRetrofitEndpointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CartModule_ProvideCartRetrofitEndpointFactory(retrofitProvider);
  }

  public static CartRetrofitEndPoint proxyProvideCartRetrofitEndpoint(Retrofit retrofit) {
    // Throws NullPointerException with this message if the static module method returns null.
    return Preconditions.checkNotNull(CartModule.provideCartRetrofitEndpoint(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
