/*
 * Dagger factory for ReleaseModification. get resolves all three providers on every call, so each
 * get returns a new instance built from whatever the providers hand back at that moment. create
 * keeps the providers for later calls. Of the two static builders, provideInstance still reads the
 * providers, while newReleaseModification takes values that are already resolved.
 */
package com.taltelin.mobile.checkout.release_modification;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ReleaseModification_Factory implements Factory<ReleaseModification> {
  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> mainThreadProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  public ReleaseModification_Factory(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    this.executorProvider = executorProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
  }

  @Override
  public ReleaseModification get() {
    return provideInstance(executorProvider, mainThreadProvider, checkoutServiceProvider);
  }

  public static ReleaseModification provideInstance(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    return new ReleaseModification(
        executorProvider.get(), mainThreadProvider.get(), checkoutServiceProvider.get());
  }

  public static ReleaseModification_Factory create(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    return new ReleaseModification_Factory(
        executorProvider, mainThreadProvider, checkoutServiceProvider);
  }

  public static ReleaseModification newReleaseModification(
      Executor executor, PostExecutionThread mainThread, CheckoutService checkoutService) {
    return new ReleaseModification(executor, mainThread, checkoutService);
  }
}
