/*
 * Creates RepurchaseCacheUpdater instances from an Executor and a TaltelinContext. The values come
 * either from providers held by the factory or, through newRepurchaseCacheUpdater, from values
 * passed in directly. Unlike the purchase-detail updater factory, it uses no PostExecutionThread.
 */
package com.taltelin.mobile.purchasehistory.util;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepurchaseCacheUpdater_Factory implements Factory<RepurchaseCacheUpdater> {
  private final Provider<Executor> executorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public RepurchaseCacheUpdater_Factory(Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.executorProvider = executorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public final RepurchaseCacheUpdater get() {
    // Returns a new RepurchaseCacheUpdater on each call, built by provideInstance after resolving
    // both providers.
    return provideInstance(executorProvider, taltelinContextProvider);
  }

  public static RepurchaseCacheUpdater provideInstance(Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // The executor is fetched before the context because Java evaluates arguments left to right.
    return new RepurchaseCacheUpdater(executorProvider.get(), taltelinContextProvider.get());
  }

  // Equivalent to the constructor, exposed as a static method.
  public static RepurchaseCacheUpdater_Factory create(Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new RepurchaseCacheUpdater_Factory(executorProvider, taltelinContextProvider);
  }

  public static RepurchaseCacheUpdater newRepurchaseCacheUpdater(Executor executor,
      TaltelinContext taltelinContext) {
    return new RepurchaseCacheUpdater(executor, taltelinContext);
  }
}
