/*
 * Supplies the PastPurchasesFragmentContract presenter from a single PurchaseHistoryApi. get()
 * asks apiProvider for the API and passes it to
 * PurchaseHistoryModule.providePastPurchasesFragmentPresenter, and checkNotNull turns a null
 * presenter into a NullPointerException. Unlike the other presenter factories shown, it takes no
 * TaltelinContext.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.purchasehistory.pastpurchases.PastPurchasesFragmentContract;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvidePastPurchasesFragmentPresenterFactory implements Factory<PastPurchasesFragmentContract.Presenter> {
  /**
   * Stored once and read on each get(). The constructor does not check it, so a null here surfaces
   * as a NullPointerException at the first get(), not at construction.
   */
  private final Provider<PurchaseHistoryApi> apiProvider;

  public PurchaseHistoryModule_ProvidePastPurchasesFragmentPresenterFactory(
      Provider<PurchaseHistoryApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PastPurchasesFragmentContract.Presenter get() {
    return provideInstance(apiProvider);
  }

  public static PastPurchasesFragmentContract.Presenter provideInstance(
      Provider<PurchaseHistoryApi> apiProvider) {
    return proxyProvidePastPurchasesFragmentPresenter(apiProvider.get());
  }

  public static PurchaseHistoryModule_ProvidePastPurchasesFragmentPresenterFactory create(
      Provider<PurchaseHistoryApi> apiProvider) {
    return new PurchaseHistoryModule_ProvidePastPurchasesFragmentPresenterFactory(apiProvider);
  }

  public static PastPurchasesFragmentContract.Presenter proxyProvidePastPurchasesFragmentPresenter(
      PurchaseHistoryApi api) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.providePastPurchasesFragmentPresenter(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
