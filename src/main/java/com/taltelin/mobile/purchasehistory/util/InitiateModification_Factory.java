/*
 * Builds InitiateModification objects from six dependencies: a PostExecutionThread, an Executor, a
 * TaltelinContext, a ModifyOrderRetrofitEndPoint, a CartIntentServiceHelper and a ProductFetcher.
 * The factory keeps one provider per dependency. get() hands them to provideInstance, which
 * resolves each one and calls the constructor. create builds the factory from providers, while
 * newInitiateModification skips providers for callers that already hold the six values.
 */
package com.taltelin.mobile.purchasehistory.util;

import com.taltelin.mobile.cart.service.CartIntentServiceHelper;
import com.taltelin.mobile.cart.service.endpoint.ModifyOrderRetrofitEndPoint;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.ProductFetcher;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InitiateModification_Factory implements Factory<InitiateModification> {
  // Its PostExecutionThread becomes the constructor's first argument.
  private final Provider<PostExecutionThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<ModifyOrderRetrofitEndPoint> modifyOrderRetrofitEndPointProvider;

  private final Provider<CartIntentServiceHelper> cartIntentServiceHelperProvider;

  private final Provider<ProductFetcher> productFetcherProvider;

  // Stores the providers without calling them, so building the factory never creates any of the
  // six dependencies.
  public InitiateModification_Factory(Provider<PostExecutionThread> mainThreadProvider,
      Provider<Executor> executorProvider, Provider<TaltelinContext> taltelinContextProvider,
      Provider<ModifyOrderRetrofitEndPoint> modifyOrderRetrofitEndPointProvider,
      Provider<CartIntentServiceHelper> cartIntentServiceHelperProvider,
      Provider<ProductFetcher> productFetcherProvider) {
    this.mainThreadProvider = mainThreadProvider;
    this.executorProvider = executorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.modifyOrderRetrofitEndPointProvider = modifyOrderRetrofitEndPointProvider;
    this.cartIntentServiceHelperProvider = cartIntentServiceHelperProvider;
    this.productFetcherProvider = productFetcherProvider;
  }

  @Override
  public final InitiateModification get() {
    // Every call goes through provideInstance and so builds a fresh InitiateModification with the
    // new operator; this class caches nothing.
    return provideInstance(mainThreadProvider, executorProvider, taltelinContextProvider, modifyOrderRetrofitEndPointProvider, cartIntentServiceHelperProvider, productFetcherProvider);
  }

  public static InitiateModification provideInstance(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ModifyOrderRetrofitEndPoint> modifyOrderRetrofitEndPointProvider,
      Provider<CartIntentServiceHelper> cartIntentServiceHelperProvider,
      Provider<ProductFetcher> productFetcherProvider) {
    // Java evaluates arguments left to right, so the providers are queried in this order: main
    // thread, executor, context, endpoint, cart helper, product fetcher. A provider that throws
    // stops the build before later ones are asked.
    return new InitiateModification(mainThreadProvider.get(), executorProvider.get(), taltelinContextProvider.get(), modifyOrderRetrofitEndPointProvider.get(), cartIntentServiceHelperProvider.get(), productFetcherProvider.get());
  }

  // Static counterpart of the constructor, taking the same six providers in the same order.
  public static InitiateModification_Factory create(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<ModifyOrderRetrofitEndPoint> modifyOrderRetrofitEndPointProvider,
      Provider<CartIntentServiceHelper> cartIntentServiceHelperProvider,
      Provider<ProductFetcher> productFetcherProvider) {
    return new InitiateModification_Factory(mainThreadProvider, executorProvider, taltelinContextProvider, modifyOrderRetrofitEndPointProvider, cartIntentServiceHelperProvider, productFetcherProvider);
  }

  // Takes resolved values rather than providers and passes them straight to the constructor in the
  // same order, without touching this factory's fields.
  public static InitiateModification newInitiateModification(PostExecutionThread mainThread,
      Executor executor, TaltelinContext taltelinContext,
      ModifyOrderRetrofitEndPoint modifyOrderRetrofitEndPoint,
      CartIntentServiceHelper cartIntentServiceHelper, ProductFetcher productFetcher) {
    return new InitiateModification(mainThread, executor, taltelinContext, modifyOrderRetrofitEndPoint, cartIntentServiceHelper, productFetcher);
  }
}
