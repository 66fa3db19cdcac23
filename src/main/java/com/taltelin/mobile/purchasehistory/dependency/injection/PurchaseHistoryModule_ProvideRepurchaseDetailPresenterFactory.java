/*
 * Supplies the RepurchaseDetailContract presenter from a TaltelinContext and a CartHelper. get()
 * resolves the context provider, then the cart helper provider, and passes both to
 * PurchaseHistoryModule.provideRepurchaseDetailPresenter. checkNotNull throws a
 * NullPointerException rather than return a null presenter. It is the only factory shown that
 * takes a CartHelper, while the others dealing with carts take a CartIntentServiceHelper.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.contract.RepurchaseDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvideRepurchaseDetailPresenterFactory implements Factory<RepurchaseDetailContract.Presenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * Set once in the constructor and read on every get(). The constructor does no null check, so a
   * null provider is found only when get() runs.
   */
  private final Provider<CartHelper> cartHelperProvider;

  public PurchaseHistoryModule_ProvideRepurchaseDetailPresenterFactory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
  }

  @Override
  public RepurchaseDetailContract.Presenter get() {
    return provideInstance(taltelinContextProvider, cartHelperProvider);
  }

  public static RepurchaseDetailContract.Presenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
    return proxyProvideRepurchaseDetailPresenter(taltelinContextProvider.get(), cartHelperProvider.get());
  }

  public static PurchaseHistoryModule_ProvideRepurchaseDetailPresenterFactory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<CartHelper> cartHelperProvider) {
    return new PurchaseHistoryModule_ProvideRepurchaseDetailPresenterFactory(taltelinContextProvider, cartHelperProvider);
  }

  public static RepurchaseDetailContract.Presenter proxyProvideRepurchaseDetailPresenter(
      TaltelinContext taltelinContext, CartHelper cartHelper) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.provideRepurchaseDetailPresenter(taltelinContext, cartHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
