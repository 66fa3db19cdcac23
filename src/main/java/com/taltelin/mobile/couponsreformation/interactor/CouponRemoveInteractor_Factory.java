/*
 * Builds `CouponRemoveInteractor` instances for Dagger from five providers: executor,
 * post-execution thread, `TaltelinContext`, web service adapter and analytics interactor. `create`
 * wraps the providers in a factory, and `get` hands them to `provideInstance`. `provideInstance`
 * resolves each one and passes the results to the constructor in this order.
 * `newCouponRemoveInteractor` takes ready objects instead. The factory caches nothing, so each
 * `get` calls every provider again and returns a new interactor.
 */
package com.taltelin.mobile.couponsreformation.interactor;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.couponsreformation.analytics.CouponServiceAnalyticsInteractor;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;
import com.taltelin.mobile.service.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CouponRemoveInteractor_Factory implements Factory<CouponRemoveInteractor> {
  /**
   * Kept as a provider, so the executor is looked up anew on each `get` rather than once at
   * factory creation.
   */
  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CouponWebServiceAdapter> couponWebServiceAdapterProvider;

  private final Provider<CouponServiceAnalyticsInteractor> couponServiceAnalyticsInteractorProvider;

  public CouponRemoveInteractor_Factory(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CouponWebServiceAdapter> couponWebServiceAdapterProvider,
      Provider<CouponServiceAnalyticsInteractor> couponServiceAnalyticsInteractorProvider) {
    this.executorProvider = executorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.couponWebServiceAdapterProvider = couponWebServiceAdapterProvider;
    this.couponServiceAnalyticsInteractorProvider = couponServiceAnalyticsInteractorProvider;
  }

  @Override
  public CouponRemoveInteractor get() {
    // A fresh interactor per call; any reuse of dependencies depends on what the providers return.
    return provideInstance(executorProvider, postExecutionThreadProvider, taltelinContextProvider, couponWebServiceAdapterProvider, couponServiceAnalyticsInteractorProvider);
  }

  public static CouponRemoveInteractor provideInstance(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CouponWebServiceAdapter> couponWebServiceAdapterProvider,
      Provider<CouponServiceAnalyticsInteractor> couponServiceAnalyticsInteractorProvider) {
    // The argument order matches the add interactor's factory, executor first, and must follow
    // this constructor's parameters.
    return new CouponRemoveInteractor(executorProvider.get(), postExecutionThreadProvider.get(), taltelinContextProvider.get(), couponWebServiceAdapterProvider.get(), couponServiceAnalyticsInteractorProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved or constructed here.
   */
  public static CouponRemoveInteractor_Factory create(Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CouponWebServiceAdapter> couponWebServiceAdapterProvider,
      Provider<CouponServiceAnalyticsInteractor> couponServiceAnalyticsInteractorProvider) {
    return new CouponRemoveInteractor_Factory(executorProvider, postExecutionThreadProvider, taltelinContextProvider, couponWebServiceAdapterProvider, couponServiceAnalyticsInteractorProvider);
  }

  /**
   * Takes already resolved dependencies in the same order as `provideInstance`, bypassing the
   * providers entirely.
   */
  public static CouponRemoveInteractor newCouponRemoveInteractor(Executor executor,
      PostExecutionThread postExecutionThread, TaltelinContext taltelinContext,
      CouponWebServiceAdapter couponWebServiceAdapter,
      CouponServiceAnalyticsInteractor couponServiceAnalyticsInteractor) {
    return new CouponRemoveInteractor(executor, postExecutionThread, taltelinContext, couponWebServiceAdapter, couponServiceAnalyticsInteractor);
  }
}
