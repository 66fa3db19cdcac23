/*
 * Dagger factory that builds a ModifyOrderRetrofitEndPoint by passing a Retrofit to the static
 * CartModule.provideModifyOrderRetrofitEndPoint, so no module instance is held. get delegates to
 * provideInstance, which fetches the Retrofit and hands it to the proxy method. The proxy method
 * fails on a null result.
 */
package com.taltelin.mobile.cart.config;

import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartModule_ProvideModifyOrderRetrofitEndPointFactory implements Factory<ModifyOrderRetrofitEndPoint> {
  private final Provider<Retrofit> retrofitProvider;

  public CartModule_ProvideModifyOrderRetrofitEndPointFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final ModifyOrderRetrofitEndPoint get() {
    return provideInstance(retrofitProvider);
  }

  public static ModifyOrderRetrofitEndPoint provideInstance(Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried on every call, and this factory keeps no instance between
    // calls.
    return proxyProvideModifyOrderRetrofitEndPoint(retrofitProvider.get());
  }

  public static CartModule_ProvideModifyOrderRetrofitEndPointFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CartModule_ProvideModifyOrderRetrofitEndPointFactory(retrofitProvider);
  }

  public static ModifyOrderRetrofitEndPoint proxyProvideModifyOrderRetrofitEndPoint(
      Retrofit retrofit) {
    // Throws NullPointerException with this message when the module returns null, so a null
    // endpoint is never handed out.
    return Preconditions.checkNotNull(CartModule.provideModifyOrderRetrofitEndPoint(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
