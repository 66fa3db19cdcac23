/*
 * Supplies a PurchaseDetailCacheUpdater built from a PostExecutionThread, an Executor and a
 * TaltelinContext. get() resolves the three providers in that order and passes the values to
 * PurchaseHistoryModule.providePurchaseDetailCacheUpdater, and a null return becomes a
 * NullPointerException. Its inputs are the first three that the InitiateModification factory
 * takes, in the same order, without the endpoint, cart helper or product fetcher.
 */
package com.taltelin.mobile.purchasehistory.dependency.injection;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.purchasehistory.util.PurchaseDetailCacheUpdater;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PurchaseHistoryModule_ProvidePurchaseDetailCacheUpdaterFactory implements Factory<PurchaseDetailCacheUpdater> {
  private final Provider<PostExecutionThread> mainThreadProvider;

  /**
   * The Executor arrives as a plain java.util.concurrent.Executor. Which threads it runs work on
   * is decided by whatever binds it, not by this factory.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public PurchaseHistoryModule_ProvidePurchaseDetailCacheUpdaterFactory(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.mainThreadProvider = mainThreadProvider;
    this.executorProvider = executorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public PurchaseDetailCacheUpdater get() {
    return provideInstance(mainThreadProvider, executorProvider, taltelinContextProvider);
  }

  public static PurchaseDetailCacheUpdater provideInstance(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // Arguments are evaluated left to right, so if executorProvider throws, mainThreadProvider has
    // already been asked and taltelinContextProvider never is.
    return proxyProvidePurchaseDetailCacheUpdater(mainThreadProvider.get(), executorProvider.get(), taltelinContextProvider.get());
  }

  public static PurchaseHistoryModule_ProvidePurchaseDetailCacheUpdaterFactory create(
      Provider<PostExecutionThread> mainThreadProvider, Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new PurchaseHistoryModule_ProvidePurchaseDetailCacheUpdaterFactory(mainThreadProvider, executorProvider, taltelinContextProvider);
  }

  public static PurchaseDetailCacheUpdater proxyProvidePurchaseDetailCacheUpdater(
      PostExecutionThread mainThread, Executor executor, TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(PurchaseHistoryModule.providePurchaseDetailCacheUpdater(mainThread, executor, taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
