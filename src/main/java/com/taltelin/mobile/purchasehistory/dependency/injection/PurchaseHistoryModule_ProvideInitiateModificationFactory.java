/*
 * Supplies InitiateModification, which needs six dependencies: a PostExecutionThread, an Executor,
 * a TaltelinContext, a ModifyOrderRetrofitEndPoint, a CartIntentServiceHelper and a
 * ProductFetcher. get() resolves all six providers and passes the values, in that order, to
 * PurchaseHistoryModule.provideInitiateModification. The proxy method turns a null result into a
 * NullPointerException. The factory holds only the providers, so each get() yields whatever the
 * module method builds from freshly resolved inputs.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.cart.service.CartIntentServiceHelper;
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.purchasehistory.util.InitiateModification;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvideInitiateModificationFactory implements Factory<InitiateModification> {
  /**
   * The six provider fields are assigned once in the constructor and never changed. Their order
   * matches the parameter lists of create(), provideInstance() and the module method. A swap
   * between them is caught by the type check only because all six types differ.
   */
  private final Provider<PostExecutionThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ModifyOrderRetrofitEndPoint> endPointProvider;

  private final Provider<CartIntentServiceHelper> cartIntentServiceHelperProvider;

  private final Provider<ProductFetcher> productFetcherProvider;

  public PurchaseHistoryModule_ProvideInitiateModificationFactory(
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ModifyOrderRetrofitEndPoint> endPointProvider,
      Provider<CartIntentServiceHelper> cartIntentServiceHelperProvider,
      Provider<ProductFetcher> productFetcherProvider) {
    this.mainThreadProvider = mainThreadProvider;
    this.executorProvider = executorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.endPointProvider = endPointProvider;
    this.cartIntentServiceHelperProvider = cartIntentServiceHelperProvider;
    this.productFetcherProvider = productFetcherProvider;
  }

  @Override
  public InitiateModification get() {
    return provideInstance(mainThreadProvider, executorProvider, taltelinContextProvider, endPointProvider, cartIntentServiceHelperProvider, productFetcherProvider);
  }

  public static InitiateModification provideInstance(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ModifyOrderRetrofitEndPoint> endPointProvider,
      Provider<CartIntentServiceHelper> cartIntentServiceHelperProvider,
      Provider<ProductFetcher> productFetcherProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order: main
    // thread, executor, context, endpoint, cart helper, product fetcher. If one throws, the ones
    // after it are never asked and no InitiateModification is built.
    return proxyProvideInitiateModification(mainThreadProvider.get(), executorProvider.get(), taltelinContextProvider.get(), endPointProvider.get(), cartIntentServiceHelperProvider.get(), productFetcherProvider.get());
  }

  public static PurchaseHistoryModule_ProvideInitiateModificationFactory create(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ModifyOrderRetrofitEndPoint> endPointProvider,
      Provider<CartIntentServiceHelper> cartIntentServiceHelperProvider,
      Provider<ProductFetcher> productFetcherProvider) {
    return new PurchaseHistoryModule_ProvideInitiateModificationFactory(mainThreadProvider, executorProvider, taltelinContextProvider, endPointProvider, cartIntentServiceHelperProvider, productFetcherProvider);
  }

  /**
   * Takes plain values rather than providers, so a caller that already holds the six objects can
   * build an InitiateModification without wrapping them in providers.
   */
  public static InitiateModification proxyProvideInitiateModification(
      PostExecutionThread mainThread, Executor executor, TaltelinContext taltelinContext,
      ModifyOrderRetrofitEndPoint endPoint, CartIntentServiceHelper cartIntentServiceHelper,
      ProductFetcher productFetcher) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.provideInitiateModification(mainThread, executor, taltelinContext, endPoint, cartIntentServiceHelper, productFetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
