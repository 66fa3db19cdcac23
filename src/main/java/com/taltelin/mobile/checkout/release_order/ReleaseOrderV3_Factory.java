/*
 * Builds ReleaseOrderV3 for dependency injection from five Providers, one per constructor
 * parameter. get and provideInstance resolve every provider and construct a new use case on each
 * call, while create only stores the providers and newReleaseOrderV3 builds from values that are
 * already resolved. A fresh instance per get matters because ReleaseOrderV3 keeps the order,
 * e-mail and receiver of its current call in fields, so two instances built here do not share that
 * state. This class is in the same package as ReleaseOrderV3, which lets it reach the constructor
 * that is not public.
 */
package com.taltelin.mobile.checkout.release_order;

import com.taltelin.mobile.checkout.create_order.CurrentOrderRepository;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ReleaseOrderV3_Factory implements Factory<ReleaseOrderV3> {
  /**
   * Each provider is held unresolved until an instance is built.
   */
  private final Provider<TaltelinContext> kontextProvider;

  private final Provider<ReleaseOrderService> orderServiceProvider;

  private final Provider<CurrentOrderRepository> orderRepositoryProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> mainThreadProvider;

  public ReleaseOrderV3_Factory(Provider<TaltelinContext> kontextProvider,
      Provider<ReleaseOrderService> orderServiceProvider,
      Provider<CurrentOrderRepository> orderRepositoryProvider,
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider) {
    this.kontextProvider = kontextProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.executorProvider = executorProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  @Override
  public final ReleaseOrderV3 get() {
    // Every call yields a new ReleaseOrderV3; no instance is cached here.
    return provideInstance(
        kontextProvider,
        orderServiceProvider,
        orderRepositoryProvider,
        executorProvider,
        mainThreadProvider);
  }

  public static ReleaseOrderV3 provideInstance(
      Provider<TaltelinContext> kontextProvider,
      Provider<ReleaseOrderService> orderServiceProvider,
      Provider<CurrentOrderRepository> orderRepositoryProvider,
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider) {
    // Providers are resolved in constructor order: context, service, repository, executor, main
    // thread.
    return new ReleaseOrderV3(
        kontextProvider.get(),
        orderServiceProvider.get(),
        orderRepositoryProvider.get(),
        executorProvider.get(),
        mainThreadProvider.get());
  }

  public static ReleaseOrderV3_Factory create(
      Provider<TaltelinContext> kontextProvider,
      Provider<ReleaseOrderService> orderServiceProvider,
      Provider<CurrentOrderRepository> orderRepositoryProvider,
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> mainThreadProvider) {
    // Stores the providers only; nothing is resolved until get() is called.
    return new ReleaseOrderV3_Factory(
        kontextProvider,
        orderServiceProvider,
        orderRepositoryProvider,
        executorProvider,
        mainThreadProvider);
  }

  public static ReleaseOrderV3 newReleaseOrderV3(
      TaltelinContext kontext,
      ReleaseOrderService orderService,
      CurrentOrderRepository orderRepository,
      Executor executor,
      PostExecutionThread mainThread) {
    // Bypasses the providers for callers that already hold the dependencies.
    return new ReleaseOrderV3(kontext, orderService, orderRepository, executor, mainThread);
  }
}
