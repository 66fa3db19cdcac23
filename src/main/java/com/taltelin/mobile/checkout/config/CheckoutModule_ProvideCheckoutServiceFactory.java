/*
 * Wraps CheckoutModule.provideCheckoutService as a Factory. Its get resolves Retrofit from the
 * provider, has the module create the CheckoutService proxy, and rejects null. The create method
 * builds the factory, and the proxy method calls the module directly with a ready Retrofit.
 */
package com.taltelin.mobile.checkout.config;

import com.taltelin.mobile.checkout.CheckoutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutModule_ProvideCheckoutServiceFactory implements Factory<CheckoutService> {
  private final CheckoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutModule_ProvideCheckoutServiceFactory(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckoutService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CheckoutService provideInstance(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    // Nothing is cached here, so every get yields a fresh proxy from retrofit.create.
    return proxyProvideCheckoutService(module, retrofitProvider.get());
  }

  public static CheckoutModule_ProvideCheckoutServiceFactory create(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutModule_ProvideCheckoutServiceFactory(module, retrofitProvider);
  }

  public static CheckoutService proxyProvideCheckoutService(CheckoutModule instance,
      Retrofit retrofit) {
    // A null from the module triggers NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideCheckoutService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
