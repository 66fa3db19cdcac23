/*
 * Supplies a CartIntentServiceHelper by reading a TaltelinContext from the stored provider and
 * handing it to PurchaseHistoryModule.provideCartIntentServiceHelper. A call to get() goes through
 * provideInstance and then the proxy method, which rejects a null result.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.cart.service.CartIntentServiceHelper;
import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvideCartIntentServiceHelperFactory implements Factory<CartIntentServiceHelper> {
  /**
   * The provider is assigned once in the constructor and never changed. The constructor does no
   * null check, so a null provider fails only when get() is first called.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  public PurchaseHistoryModule_ProvideCartIntentServiceHelperFactory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CartIntentServiceHelper get() {
    return provideInstance(taltelinContextProvider);
  }

  public static CartIntentServiceHelper provideInstance(
      Provider<TaltelinContext> taltelinContextProvider) {
    // The TaltelinContext is pulled from its provider at each call, not at construction, so a
    // changed binding is seen on the next get().
    return proxyProvideCartIntentServiceHelper(taltelinContextProvider.get());
  }

  public static PurchaseHistoryModule_ProvideCartIntentServiceHelperFactory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PurchaseHistoryModule_ProvideCartIntentServiceHelperFactory(taltelinContextProvider);
  }

  /**
   * Throws a NullPointerException carrying the message below if the module method returns null, so
   * callers of get() never receive null.
   */
  public static CartIntentServiceHelper proxyProvideCartIntentServiceHelper(
      TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(
        PurchaseHistoryModule.provideCartIntentServiceHelper(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
