/*
 * Sets the executor field on an already-built CartRepoImpl, either through injectMembers with a
 * provider or through the static injectExecutor that CartRepoImpl_Factory also calls.
 */
package com.taltelin.mobile.cart.repository;

import dagger.MembersInjector;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CartRepoImpl_MembersInjector implements MembersInjector<CartRepoImpl> {
  private final Provider<Executor> executorProvider;

  public CartRepoImpl_MembersInjector(Provider<Executor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<CartRepoImpl> create(Provider<Executor> executorProvider) {
    return new CartRepoImpl_MembersInjector(executorProvider);
  }

  @Override
  public void injectMembers(CartRepoImpl instance) {
    // Each call draws a new value from the provider, so injecting twice may assign a different
    // Executor.
    injectExecutor(instance, executorProvider.get());
  }

  /**
   * Writes the field directly, so executor must stay non-private and visible within this package.
   */
  public static void injectExecutor(CartRepoImpl instance, Executor executor) {
    instance.executor = executor;
  }
}
