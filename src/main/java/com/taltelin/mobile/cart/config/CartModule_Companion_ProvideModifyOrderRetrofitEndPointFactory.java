/*
 * Dagger factory that builds a ModifyOrderRetrofitEndPoint from a Retrofit through the
 * provideModifyOrderRetrofitEndPoint method of a CartModule.Companion instance. get hands its
 * stored module and provider to the static provideInstance. That method resolves the Retrofit and
 * passes it to the proxy method, which calls the module. The proxy method rejects a null result.
 */
package com.taltelin.mobile.cart.config;

import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartModule_Companion_ProvideModifyOrderRetrofitEndPointFactory implements Factory<ModifyOrderRetrofitEndPoint> {
  private final CartModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public CartModule_Companion_ProvideModifyOrderRetrofitEndPointFactory(
      CartModule.Companion module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final ModifyOrderRetrofitEndPoint get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ModifyOrderRetrofitEndPoint provideInstance(CartModule.Companion module,
      Provider<Retrofit> retrofitProvider) {
    // A fresh provider lookup happens on each get, and this factory caches nothing itself.
    return proxyProvideModifyOrderRetrofitEndPoint(module, retrofitProvider.get());
  }

  public static CartModule_Companion_ProvideModifyOrderRetrofitEndPointFactory create(
      CartModule.Companion module, Provider<Retrofit> retrofitProvider) {
    return new CartModule_Companion_ProvideModifyOrderRetrofitEndPointFactory(module, retrofitProvider);
  }

  public static ModifyOrderRetrofitEndPoint proxyProvideModifyOrderRetrofitEndPoint(
      CartModule.Companion instance, Retrofit retrofit) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideModifyOrderRetrofitEndPoint(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
