/*
 * Wraps CheckoutModule.provideWalletService as a Factory. Its get resolves Retrofit from the
 * provider, has the module create the WalletService interface proxy, and rejects a null result.
 * The create method and the static proxy method offer the same two entry points as the other
 * module factories.
 */
package com.taltelin.mobile.checkout.config;

import com.taltelin.mobile.checkout.payment.WalletService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutModule_ProvideWalletServiceFactory implements Factory<WalletService> {
  private final CheckoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutModule_ProvideWalletServiceFactory(
      CheckoutModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static WalletService provideInstance(
      CheckoutModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved on every call and nothing is cached, so each get returns a new proxy
    // from retrofit.create.
    return proxyProvideWalletService(module, retrofitProvider.get());
  }

  public static CheckoutModule_ProvideWalletServiceFactory create(
      CheckoutModule module, Provider<Retrofit> retrofitProvider) {
    return new CheckoutModule_ProvideWalletServiceFactory(module, retrofitProvider);
  }

  public static WalletService proxyProvideWalletService(CheckoutModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(
        instance.provideWalletService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
