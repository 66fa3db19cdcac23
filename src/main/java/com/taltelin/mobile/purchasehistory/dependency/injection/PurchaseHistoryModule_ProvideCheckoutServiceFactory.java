/*
 * Builds a CheckoutService from a Retrofit instance. get() takes the Retrofit from its provider
 * and passes it to PurchaseHistoryModule.provideCheckoutService, and a null result there ends in a
 * NullPointerException instead of being returned.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.checkout.CheckoutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PurchaseHistoryModule_ProvideCheckoutServiceFactory implements Factory<CheckoutService> {
  private final Provider<Retrofit> retrofitProvider;

  public PurchaseHistoryModule_ProvideCheckoutServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckoutService get() {
    return provideInstance(retrofitProvider);
  }

  /**
   * Each call asks retrofitProvider again, so this class keeps no instance of its own between
   * calls. Any reuse depends on what the provider and the module method return.
   */
  public static CheckoutService provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideCheckoutService(retrofitProvider.get());
  }

  public static PurchaseHistoryModule_ProvideCheckoutServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PurchaseHistoryModule_ProvideCheckoutServiceFactory(retrofitProvider);
  }

  public static CheckoutService proxyProvideCheckoutService(Retrofit retrofit) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.provideCheckoutService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
