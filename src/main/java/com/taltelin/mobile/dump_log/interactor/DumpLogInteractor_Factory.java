/*
 * Dagger factory that builds a DumpLogInteractor from an executor provider and a TaltelinContext
 * provider. get and provideInstance draw both values from the providers and construct a new
 * interactor each time. newDumpLogInteractor builds one directly from given values without going
 * through providers.
 */
package com.taltelin.mobile.dump_log.interactor;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DumpLogInteractor_Factory implements Factory<DumpLogInteractor> {
  private final Provider<Executor> executorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public DumpLogInteractor_Factory(
      Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.executorProvider = executorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public DumpLogInteractor get() {
    // Returns a new instance on each call; nothing is held between calls.
    return provideInstance(executorProvider, taltelinContextProvider);
  }

  public static DumpLogInteractor provideInstance(
      Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new DumpLogInteractor(executorProvider.get(), taltelinContextProvider.get());
  }

  public static DumpLogInteractor_Factory create(
      Provider<Executor> executorProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new DumpLogInteractor_Factory(executorProvider, taltelinContextProvider);
  }

  /**
   * Skips the providers entirely, so the caller is responsible for both arguments.
   */
  public static DumpLogInteractor newDumpLogInteractor(Executor executor,
      TaltelinContext taltelinContext) {
    return new DumpLogInteractor(executor, taltelinContext);
  }
}
