/*
 * Supplies ConfirmOrderModification instances from providers of a PostExecutionThread, a
 * CheckoutService and an Executor. get() delegates to the static provideInstance, which resolves
 * each provider once and calls the constructor. Each call yields a new instance. That matters
 * because ConfirmOrderModification stores the receiver, sub order ID and items in fields during
 * execute(), so separate instances keep those per-request fields apart. create() wraps providers,
 * and newConfirmOrderModification builds from resolved values.
 */
package com.taltelin.mobile.checkout.modify_order;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ConfirmOrderModification_Factory implements Factory<ConfirmOrderModification> {
  private final Provider<PostExecutionThread> mainThreadProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<Executor> executorProvider;

  public ConfirmOrderModification_Factory(Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider, Provider<Executor> executorProvider) {
    this.mainThreadProvider = mainThreadProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ConfirmOrderModification get() {
    return provideInstance(mainThreadProvider, checkoutServiceProvider, executorProvider);
  }

  public static ConfirmOrderModification provideInstance(
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider, Provider<Executor> executorProvider) {
    // The argument order here is main thread, checkout service, executor, which differs from
    // CreateOrderInteractor's factory. It must follow this constructor's PostExecutionThread,
    // CheckoutService, Executor parameters.
    return new ConfirmOrderModification(mainThreadProvider.get(), checkoutServiceProvider.get(), executorProvider.get());
  }

  public static ConfirmOrderModification_Factory create(
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider, Provider<Executor> executorProvider) {
    return new ConfirmOrderModification_Factory(mainThreadProvider, checkoutServiceProvider, executorProvider);
  }

  public static ConfirmOrderModification newConfirmOrderModification(
      PostExecutionThread mainThread, CheckoutService checkoutService, Executor executor) {
    // Skips the providers entirely. The returned instance has no receiver, sub order ID or items
    // until execute() is called on it.
    return new ConfirmOrderModification(mainThread, checkoutService, executor);
  }
}
