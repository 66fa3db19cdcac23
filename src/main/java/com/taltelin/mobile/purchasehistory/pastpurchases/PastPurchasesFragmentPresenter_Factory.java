/*
 * Supplies PastPurchasesFragmentPresenter instances to Dagger, building each one from the
 * PurchaseHistoryApi that its provider returns.
 */
package com.taltelin.mobile.purchasehistory.pastpurchases;

import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PastPurchasesFragmentPresenter_Factory implements Factory<PastPurchasesFragmentPresenter> {
  private final Provider<PurchaseHistoryApi> apiProvider;

  public PastPurchasesFragmentPresenter_Factory(Provider<PurchaseHistoryApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public final PastPurchasesFragmentPresenter get() {
    // Every call builds a new presenter and reads a fresh api from the provider.
    return provideInstance(apiProvider);
  }

  public static PastPurchasesFragmentPresenter provideInstance(
      Provider<PurchaseHistoryApi> apiProvider) {
    return new PastPurchasesFragmentPresenter(apiProvider.get());
  }

  public static PastPurchasesFragmentPresenter_Factory create(
      Provider<PurchaseHistoryApi> apiProvider) {
    return new PastPurchasesFragmentPresenter_Factory(apiProvider);
  }

  /**
   * Builds a presenter from an api already in hand, without going through a provider.
   */
  public static PastPurchasesFragmentPresenter newPastPurchasesFragmentPresenter(
      PurchaseHistoryApi api) {
    return new PastPurchasesFragmentPresenter(api);
  }
}
