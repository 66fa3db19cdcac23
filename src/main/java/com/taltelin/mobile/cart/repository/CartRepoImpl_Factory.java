/*
 * Builds a CartRepoImpl in two steps: the constructor receives a TaltelinContext, then the
 * executor field is set through CartRepoImpl_MembersInjector. Every get() call takes fresh values
 * from both providers and makes a new repository, so any sharing depends on how those providers
 * are scoped.
 */
package com.taltelin.mobile.cart.repository;

import com.taltelin.mobile.context.TaltelinContext;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CartRepoImpl_Factory implements Factory<CartRepoImpl> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Executor> executorProvider;

  public CartRepoImpl_Factory(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public CartRepoImpl get() {
    return provideInstance(taltelinContextProvider, executorProvider);
  }

  public static CartRepoImpl provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    // The constructor runs before the executor is assigned on the next line, so it must not rely
    // on the executor field, which this factory has not yet set.
    CartRepoImpl instance = new CartRepoImpl(taltelinContextProvider.get());
    CartRepoImpl_MembersInjector.injectExecutor(instance, executorProvider.get());
    return instance;
  }

  public static CartRepoImpl_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    return new CartRepoImpl_Factory(taltelinContextProvider, executorProvider);
  }

  /**
   * Skips field injection, so a CartRepoImpl made here has no executor from this factory until
   * injectExecutor is called on it.
   */
  public static CartRepoImpl newCartRepoImpl(TaltelinContext taltelinContext) {
    return new CartRepoImpl(taltelinContext);
  }
}
