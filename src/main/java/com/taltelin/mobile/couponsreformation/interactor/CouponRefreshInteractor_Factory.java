/*
 * Builds `CouponRefreshInteractor` instances for Dagger from five providers: `TaltelinContext`,
 * executor, post-execution thread, web service adapter and analytics interactor. `create` wraps
 * the providers, and `get` forwards them to `provideInstance`. `provideInstance` resolves each one
 * and calls the constructor in that order. `newCouponRefreshInteractor` accepts already resolved
 * objects instead. Nothing is cached, so each `get` calls every provider again and returns a new
 * interactor.
 */
package com.taltelin.mobile.couponsreformation.interactor;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CouponRefreshInteractor_Factory implements Factory<CouponRefreshInteractor> {
  /**
   * Listed first because the `CouponRefreshInteractor` constructor takes the context before the
   * executor, unlike the add and remove interactors.
   */
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<CouponWebServiceAdapter> couponWebServiceAdapterProvider;

  private final Provider<CouponServiceAnalyticsInteractor> couponServiceAnalyticsInteractorProvider;

  public CouponRefreshInteractor_Factory(Provider<TaltelinContext> taltelinContextProvider,
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CouponWebServiceAdapter> couponWebServiceAdapterProvider,
      Provider<CouponServiceAnalyticsInteractor> couponServiceAnalyticsInteractorProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.executorProvider = executorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.couponWebServiceAdapterProvider = couponWebServiceAdapterProvider;
    this.couponServiceAnalyticsInteractorProvider = couponServiceAnalyticsInteractorProvider;
  }

  @Override
  public CouponRefreshInteractor get() {
    // Every call yields a new interactor; the factory itself keeps no reference to it.
    return provideInstance(taltelinContextProvider, executorProvider, postExecutionThreadProvider, couponWebServiceAdapterProvider, couponServiceAnalyticsInteractorProvider);
  }

  public static CouponRefreshInteractor provideInstance(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CouponWebServiceAdapter> couponWebServiceAdapterProvider,
      Provider<CouponServiceAnalyticsInteractor> couponServiceAnalyticsInteractorProvider) {
    // The order here, with context first, then executor and post-execution thread, must track the
    // constructor's parameters. Swapping executor and context would fail to compile, but the field
    // order elsewhere in this factory must not be copied from the add or remove factories.
    return new CouponRefreshInteractor(taltelinContextProvider.get(), executorProvider.get(), postExecutionThreadProvider.get(), couponWebServiceAdapterProvider.get(), couponServiceAnalyticsInteractorProvider.get());
  }

  /**
   * Only stores the providers; no dependency is created until `get` runs.
   */
  public static CouponRefreshInteractor_Factory create(
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<CouponWebServiceAdapter> couponWebServiceAdapterProvider,
      Provider<CouponServiceAnalyticsInteractor> couponServiceAnalyticsInteractorProvider) {
    return new CouponRefreshInteractor_Factory(taltelinContextProvider, executorProvider, postExecutionThreadProvider, couponWebServiceAdapterProvider, couponServiceAnalyticsInteractorProvider);
  }

  /**
   * Same parameter order as `provideInstance`, for callers holding resolved dependencies rather
   * than providers.
   */
  public static CouponRefreshInteractor newCouponRefreshInteractor(TaltelinContext taltelinContext,
      Executor executor, PostExecutionThread postExecutionThread,
      CouponWebServiceAdapter couponWebServiceAdapter,
      CouponServiceAnalyticsInteractor couponServiceAnalyticsInteractor) {
    return new CouponRefreshInteractor(taltelinContext, executor, postExecutionThread, couponWebServiceAdapter, couponServiceAnalyticsInteractor);
  }
}
