package com.taltelin.mobile.checkout.di;

import com.taltelin.mobile.checkout.payment.WalletService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Delegates creation of WalletService to the module's provider method, using the Retrofit instance from the
 * graph.
 */
public final class WalletServiceModule_ProvideWalletServiceFactory implements Factory<WalletService> {
  private final WalletServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WalletServiceModule_ProvideWalletServiceFactory(WalletServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static WalletService provideInstance(WalletServiceModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideWalletService(module, retrofitProvider.get());
  }

  public static WalletServiceModule_ProvideWalletServiceFactory create(WalletServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new WalletServiceModule_ProvideWalletServiceFactory(module, retrofitProvider);
  }

  public static WalletService proxyProvideWalletService(WalletServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideWalletService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
