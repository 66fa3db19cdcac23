/*
 * Supplies CouponCacheInteractor objects to Dagger, built from a content resolver, coupon
 * persistor, context and executor. Providers are held until get(), which passes them to the static
 * provideInstance. That method resolves each one in constructor order and builds a new interactor
 * per call. newCouponCacheInteractor accepts values that are already resolved.
 */
package com.taltelin.mobile.couponsreformation.cache;

import android.content.ContentResolver;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CouponCacheInteractor_Factory implements Factory<CouponCacheInteractor> {
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<CouponPersistor> couponPersistorProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  /**
   * The executor is passed through unchanged; which threads it runs on depends on the binding that
   * supplies it.
   */
  private final Provider<Executor> executorProvider;

  public CouponCacheInteractor_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<CouponPersistor> couponPersistorProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.couponPersistorProvider = couponPersistorProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final CouponCacheInteractor get() {
    return provideInstance(contentResolverProvider, couponPersistorProvider, taltelinContextProvider, executorProvider);
  }

  public static CouponCacheInteractor provideInstance(
      Provider<ContentResolver> contentResolverProvider,
      Provider<CouponPersistor> couponPersistorProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    // Each call asks every provider for a value again, so a scoped provider may hand back a shared
    // instance while an unscoped one returns a new object.
    return new CouponCacheInteractor(contentResolverProvider.get(), couponPersistorProvider.get(), taltelinContextProvider.get(), executorProvider.get());
  }

  /**
   * Builds a new factory around the four providers without resolving any of them.
   */
  public static CouponCacheInteractor_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<CouponPersistor> couponPersistorProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Executor> executorProvider) {
    return new CouponCacheInteractor_Factory(contentResolverProvider, couponPersistorProvider, taltelinContextProvider, executorProvider);
  }

  public static CouponCacheInteractor newCouponCacheInteractor(ContentResolver contentResolver,
      CouponPersistor couponPersistor, TaltelinContext taltelinContext, Executor executor) {
    return new CouponCacheInteractor(contentResolver, couponPersistor, taltelinContext, executor);
  }
}
