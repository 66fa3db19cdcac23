/*
 * Supplies the presenter for PurchaseHistoryContract by combining a TaltelinContext, a
 * PurchaseHistoryUsageAnalyticsEventFactory and a PurchaseHistoryApi. get() resolves the three
 * providers in field order and hands the values to PurchaseHistoryModule.provideListPresenter.
 * checkNotNull stops a null presenter from reaching the caller.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.analyticsmanager.purchaseHistory.PurchaseHistoryUsageAnalyticsEventFactory;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryContract;
import com.taltelin.mobile.purchasehistory.service.PurchaseHistoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvideListPresenterFactory implements Factory<PurchaseHistoryContract.Presenter> {
  private final Provider<TaltelinContext> kContextProvider;

  private final Provider<PurchaseHistoryUsageAnalyticsEventFactory> eventFactoryProvider;

  private final Provider<PurchaseHistoryApi> purchaseHistoryApiProvider;

  public PurchaseHistoryModule_ProvideListPresenterFactory(
      Provider<TaltelinContext> kContextProvider,
      Provider<PurchaseHistoryUsageAnalyticsEventFactory> eventFactoryProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider) {
    this.kContextProvider = kContextProvider;
    this.eventFactoryProvider = eventFactoryProvider;
    this.purchaseHistoryApiProvider = purchaseHistoryApiProvider;
  }

  @Override
  public PurchaseHistoryContract.Presenter get() {
    // Two get() calls ask each of the three providers twice and call provideListPresenter twice.
    // Whether the two results are the same object is decided by the providers and the module
    // method, not by this class.
    return provideInstance(kContextProvider, eventFactoryProvider, purchaseHistoryApiProvider);
  }

  public static PurchaseHistoryContract.Presenter provideInstance(
      Provider<TaltelinContext> kContextProvider,
      Provider<PurchaseHistoryUsageAnalyticsEventFactory> eventFactoryProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider) {
    // Arguments are evaluated left to right, so if any provider throws, the later ones are not
    // asked and the module method is never reached.
    return proxyProvideListPresenter(kContextProvider.get(), eventFactoryProvider.get(), purchaseHistoryApiProvider.get());
  }

  public static PurchaseHistoryModule_ProvideListPresenterFactory create(
      Provider<TaltelinContext> kContextProvider,
      Provider<PurchaseHistoryUsageAnalyticsEventFactory> eventFactoryProvider,
      Provider<PurchaseHistoryApi> purchaseHistoryApiProvider) {
    return new PurchaseHistoryModule_ProvideListPresenterFactory(kContextProvider, eventFactoryProvider, purchaseHistoryApiProvider);
  }

  public static PurchaseHistoryContract.Presenter proxyProvideListPresenter(
      TaltelinContext kContext, PurchaseHistoryUsageAnalyticsEventFactory eventFactory,
      PurchaseHistoryApi purchaseHistoryApi) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.provideListPresenter(kContext, eventFactory, purchaseHistoryApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
