/*
 * Supplies PurchaseHistoryApi, the type that the list, past-purchases and pending-orders presenter
 * factories all take as input. It hands a Retrofit from its provider to
 * PurchaseHistoryModule.providePurchaseHistoryApi, and checkNotNull turns a null result into a
 * NullPointerException.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PurchaseHistoryModule_ProvidePurchaseHistoryApiFactory implements Factory<PurchaseHistoryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PurchaseHistoryModule_ProvidePurchaseHistoryApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchaseHistoryApi get() {
    return provideInstance(retrofitProvider);
  }

  /**
   * No instance is kept between calls. Each call reads retrofitProvider again and calls the module
   * method again.
   */
  public static PurchaseHistoryApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvidePurchaseHistoryApi(retrofitProvider.get());
  }

  public static PurchaseHistoryModule_ProvidePurchaseHistoryApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PurchaseHistoryModule_ProvidePurchaseHistoryApiFactory(retrofitProvider);
  }

  public static PurchaseHistoryApi proxyProvidePurchaseHistoryApi(Retrofit retrofit) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.providePurchaseHistoryApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
