/*
 * Supplies a PurchaseHistoryOrdersFragmentContract presenter from a TaltelinContext and a
 * PurchaseHistoryApi. get() resolves both providers, context first, and passes them to
 * PurchaseHistoryModule.providePendingOrdersFragmentPresenter. checkNotNull rejects a null result.
 * The presenter type is a separate contract from the PurchaseHistoryContract presenter that the
 * list presenter factory supplies.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryOrdersFragmentContract;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvidePendingOrdersFragmentPresenterFactory implements Factory<PurchaseHistoryOrdersFragmentContract.Presenter> {
  /**
   * Both providers are final and set only in the constructor, so every get() reads from the pair
   * the factory was built with.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<PurchaseHistoryApi> purchaseHistoryApiProvider;

  public PurchaseHistoryModule_ProvidePendingOrdersFragmentPresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.purchaseHistoryApiProvider = purchaseHistoryApiProvider;
  }

  @Override
  public PurchaseHistoryOrdersFragmentContract.Presenter get() {
    return provideInstance(taltelinContextProvider, purchaseHistoryApiProvider);
  }

  public static PurchaseHistoryOrdersFragmentContract.Presenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider) {
    return proxyProvidePendingOrdersFragmentPresenter(taltelinContextProvider.get(), purchaseHistoryApiProvider.get());
  }

  public static PurchaseHistoryModule_ProvidePendingOrdersFragmentPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider) {
    return new PurchaseHistoryModule_ProvidePendingOrdersFragmentPresenterFactory(taltelinContextProvider, purchaseHistoryApiProvider);
  }

  /**
   * Takes the context before the API, matching the order in provideInstance and the module method.
   * The two types differ, so swapped arguments fail to compile rather than pass the wrong object.
   */
  public static PurchaseHistoryOrdersFragmentContract.Presenter proxyProvidePendingOrdersFragmentPresenter(
      TaltelinContext taltelinContext, PurchaseHistoryApi purchaseHistoryApi) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.providePendingOrdersFragmentPresenter(taltelinContext, purchaseHistoryApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
