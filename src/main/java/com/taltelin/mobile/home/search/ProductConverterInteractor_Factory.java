/*
 * Creates ProductConverterInteractor instances from three Providers, and resolves the executor,
 * the post-execution thread and the context only when an instance is requested. The instance
 * method get() and the static provideInstance share one path, while newProductConverterInteractor
 * takes values that are already resolved.
 */
package com.taltelin.mobile.home.search;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ProductConverterInteractor_Factory implements Factory<ProductConverterInteractor> {
  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public ProductConverterInteractor_Factory(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.executorProvider = executorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public ProductConverterInteractor get() {
    // Each call resolves all three providers again and builds a new interactor, and no instance is
    // kept between calls.
    return provideInstance(
        executorProvider, postExecutionThreadProvider, taltelinContextProvider);
  }

  public static ProductConverterInteractor provideInstance(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ProductConverterInteractor(
        executorProvider.get(), postExecutionThreadProvider.get(), taltelinContextProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static ProductConverterInteractor_Factory create(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ProductConverterInteractor_Factory(
        executorProvider, postExecutionThreadProvider, taltelinContextProvider);
  }

  public static ProductConverterInteractor newProductConverterInteractor(
      Executor executor, PostExecutionThread postExecutionThread, TaltelinContext taltelinContext) {
    return new ProductConverterInteractor(executor, postExecutionThread, taltelinContext);
  }
}
