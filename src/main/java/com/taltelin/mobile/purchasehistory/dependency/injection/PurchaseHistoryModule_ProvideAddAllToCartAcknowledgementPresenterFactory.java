/*
 * Builds AddAllToCartAcknowledgementContract.Presenter instances from a single TaltelinContext
 * provider. get() resolves the context and hands it through the proxy method to
 * PurchaseHistoryModule.provideAddAllToCartAcknowledgementPresenter, rejecting a null result.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.contract.AddAllToCartAcknowledgementContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvideAddAllToCartAcknowledgementPresenterFactory
    implements Factory<AddAllToCartAcknowledgementContract.Presenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public PurchaseHistoryModule_ProvideAddAllToCartAcknowledgementPresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final AddAllToCartAcknowledgementContract.Presenter get() {
    // Every call resolves the context again and yields a new presenter, since the module method
    // constructs one each time.
    return provideInstance(taltelinContextProvider);
  }

  public static AddAllToCartAcknowledgementContract.Presenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideAddAllToCartAcknowledgementPresenter(taltelinContextProvider.get());
  }

  public static PurchaseHistoryModule_ProvideAddAllToCartAcknowledgementPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return
        new PurchaseHistoryModule_ProvideAddAllToCartAcknowledgementPresenterFactory(
            taltelinContextProvider);
  }

  /**
   * A null presenter from the module raises a NullPointerException carrying the message; the
   * context argument itself is passed on unchecked.
   */
  public static AddAllToCartAcknowledgementContract.Presenter
      proxyProvideAddAllToCartAcknowledgementPresenter(TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(
        PurchaseHistoryModule.provideAddAllToCartAcknowledgementPresenter(taltelinContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
