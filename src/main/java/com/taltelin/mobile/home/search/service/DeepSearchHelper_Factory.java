/*
 * Builds DeepSearchHelper instances for dependency injection. A factory made by create() keeps two
 * providers and, on each get(), pulls a TaltelinContext and a CategorySearchExecutor from them and
 * passes both to the DeepSearchHelper constructor through provideInstance. newDeepSearchHelper
 * skips the providers and takes the two values directly.
 */
package com.taltelin.mobile.home.search.service;

import com.taltelin.mobile.context.TaltelinContext;

import commons.service.CategorySearchExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepSearchHelper_Factory implements Factory<DeepSearchHelper> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CategorySearchExecutor> categorySearchExecutorProvider;

  public DeepSearchHelper_Factory(
      Provider<TaltelinContext> taltelinContextProvider, 
      Provider<CategorySearchExecutor> categorySearchExecutorProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.categorySearchExecutorProvider = categorySearchExecutorProvider;
  }

  @Override
  public final DeepSearchHelper get() {  
    // Every call reads both providers again and builds a new helper, because the factory holds no
    // instance of its own.
    return provideInstance(taltelinContextProvider, categorySearchExecutorProvider);  }

  public static DeepSearchHelper provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, 
      Provider<CategorySearchExecutor> categorySearchExecutorProvider) {
    return new DeepSearchHelper(taltelinContextProvider.get(), categorySearchExecutorProvider.get());
  }

  public static DeepSearchHelper_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, 
      Provider<CategorySearchExecutor> categorySearchExecutorProvider) {  
    return new DeepSearchHelper_Factory(taltelinContextProvider, categorySearchExecutorProvider);
  }

  /**
   * Proxies {@link DeepSearchHelper#DeepSearchHelper} */
  public static DeepSearchHelper newDeepSearchHelper(TaltelinContext taltelinContext, CategorySearchExecutor categorySearchExecutor) {  
    return new DeepSearchHelper(taltelinContext, categorySearchExecutor);
  }
}
