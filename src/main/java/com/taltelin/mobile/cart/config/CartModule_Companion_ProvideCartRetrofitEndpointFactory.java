/*
 * Dagger factory that builds a CartRetrofitEndPoint by handing a Retrofit to the
 * provideCartRetrofitEndpoint method of a CartModule.Companion instance. The call runs get, then
 * provideInstance, then proxyProvideCartRetrofitEndpoint. The static methods let the same work run
 * without a factory object.
 */
package com.taltelin.mobile.cart.config;

import com.taltelin.mobile.cart.service.endpoint.CartRetrofitEndPoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartModule_Companion_ProvideCartRetrofitEndpointFactory implements Factory<CartRetrofitEndPoint> {
  private final CartModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public CartModule_Companion_ProvideCartRetrofitEndpointFactory(CartModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final CartRetrofitEndPoint get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CartRetrofitEndPoint provideInstance(CartModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // Asks the provider for a Retrofit on every call, so whether instances are shared depends on
    // how that provider is scoped.
    return proxyProvideCartRetrofitEndpoint(module, retrofitProvider.get());
  }

  public static CartModule_Companion_ProvideCartRetrofitEndpointFactory create(
      CartModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new CartModule_Companion_ProvideCartRetrofitEndpointFactory(module, retrofitProvider);
  }

  public static CartRetrofitEndPoint proxyProvideCartRetrofitEndpoint(CartModule.Companion instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message when the companion method returns null, so
    // callers never receive a null endpoint.
    return Preconditions.checkNotNull(instance.provideCartRetrofitEndpoint(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
