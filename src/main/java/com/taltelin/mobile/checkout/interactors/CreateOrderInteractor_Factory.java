/*
 * Builds CreateOrderInteractor instances for dependency injection from three javax.inject
 * providers: an Executor, a PostExecutionThread and a CheckoutService. get() passes its stored
 * providers to the static provideInstance, which pulls one value from each and calls the
 * constructor. create() wraps the providers into a factory, and newCreateOrderInteractor builds
 * from values the caller has already resolved. Nothing is kept between calls, so each get() yields
 * a new interactor.
 */
package com.taltelin.mobile.checkout.interactors;

import com.taltelin.mobile.checkout.CheckoutService;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CreateOrderInteractor_Factory implements Factory<CreateOrderInteractor> {
  /**
   * Stored unresolved; the executor is looked up only when an interactor is built, once per build.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> mainThreadProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  public CreateOrderInteractor_Factory(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    this.executorProvider = executorProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
  }

  @Override
  public CreateOrderInteractor get() {
    return provideInstance(executorProvider, mainThreadProvider, checkoutServiceProvider);
  }

  public static CreateOrderInteractor provideInstance(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    // Java evaluates arguments left to right, so the providers are asked in the order executor,
    // main thread, checkout service, matching the constructor's parameter order; if one throws,
    // the later ones are never asked and no interactor is made.
    return new CreateOrderInteractor(executorProvider.get(), mainThreadProvider.get(), checkoutServiceProvider.get());
  }

  public static CreateOrderInteractor_Factory create(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider,
      Provider<CheckoutService> checkoutServiceProvider) {
    return new CreateOrderInteractor_Factory(executorProvider, mainThreadProvider, checkoutServiceProvider);
  }

  public static CreateOrderInteractor newCreateOrderInteractor(Executor executor,
      PostExecutionThread mainThread, CheckoutService checkoutService) {
    return new CreateOrderInteractor(executor, mainThread, checkoutService);
  }
}
