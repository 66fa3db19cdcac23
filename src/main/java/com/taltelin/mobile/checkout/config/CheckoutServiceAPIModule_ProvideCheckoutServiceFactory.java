package com.taltelin.mobile.checkout.config;

import com.taltelin.mobile.checkout.CheckoutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Delegates creation of CheckoutService to the module's provider method, using the Retrofit instance from the
 * graph.
 */
public final class CheckoutServiceAPIModule_ProvideCheckoutServiceFactory implements Factory<CheckoutService> {
  private final CheckoutServiceAPIModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutServiceAPIModule_ProvideCheckoutServiceFactory(CheckoutServiceAPIModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckoutService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CheckoutService provideInstance(CheckoutServiceAPIModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideCheckoutService(module, retrofitProvider.get());
  }

  public static CheckoutServiceAPIModule_ProvideCheckoutServiceFactory create(CheckoutServiceAPIModule module, Provider<Retrofit> retrofitProvider) {
    return new CheckoutServiceAPIModule_ProvideCheckoutServiceFactory(module, retrofitProvider);
  }

  public static CheckoutService proxyProvideCheckoutService(CheckoutServiceAPIModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCheckoutService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
