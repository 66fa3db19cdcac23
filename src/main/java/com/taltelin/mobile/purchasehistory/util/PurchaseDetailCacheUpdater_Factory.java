/*
 * Creates PurchaseDetailCacheUpdater instances from a PostExecutionThread, an Executor and a
 * TaltelinContext. Providers for the three are captured at construction. get() delegates to
 * provideInstance, which resolves them and calls the constructor, while
 * newPurchaseDetailCacheUpdater takes values that are already resolved.
 */
package com.taltelin.mobile.purchasehistory.util;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseDetailCacheUpdater_Factory implements Factory<PurchaseDetailCacheUpdater> {
  // Passed as the first constructor argument, ahead of the executor and context.
  private final Provider<PostExecutionThread> mainThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  // Only keeps the providers; none is invoked here.
  public PurchaseDetailCacheUpdater_Factory(Provider<PostExecutionThread> mainThreadProvider,
      Provider<Executor> executorProvider, Provider<TaltelinContext> taltelinContextProvider) {
    this.mainThreadProvider = mainThreadProvider;
    this.executorProvider = executorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final PurchaseDetailCacheUpdater get() {
    // No instance is cached, so each get() yields a distinct PurchaseDetailCacheUpdater.
    return provideInstance(mainThreadProvider, executorProvider, taltelinContextProvider);
  }

  public static PurchaseDetailCacheUpdater provideInstance(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Providers are read left to right: main thread, then executor, then context.
    return new PurchaseDetailCacheUpdater(mainThreadProvider.get(), executorProvider.get(), taltelinContextProvider.get());
  }

  public static PurchaseDetailCacheUpdater_Factory create(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PurchaseDetailCacheUpdater_Factory(mainThreadProvider, executorProvider, taltelinContextProvider);
  }

  // Bypasses the providers entirely, for callers that already hold the three values.
  public static PurchaseDetailCacheUpdater newPurchaseDetailCacheUpdater(
      PostExecutionThread mainThread, Executor executor, TaltelinContext taltelinContext) {
    return new PurchaseDetailCacheUpdater(mainThread, executor, taltelinContext);
  }
}
