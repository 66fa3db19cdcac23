/*
 * Dagger factory for CouponServiceAnalyticsInteractor, which takes no dependencies.
 */
package com.taltelin.mobile.couponsreformation.analytics;

import dagger.internal.Factory;

public final class CouponServiceAnalyticsInteractor_Factory implements Factory<CouponServiceAnalyticsInteractor> {
  /**
   * create() always returns this single shared factory because it holds no state; each get() still
   * builds a new interactor.
   */
  private static final CouponServiceAnalyticsInteractor_Factory INSTANCE = new CouponServiceAnalyticsInteractor_Factory();

  @Override
  public final CouponServiceAnalyticsInteractor get() {
    return provideInstance();
  }

  public static CouponServiceAnalyticsInteractor provideInstance() {
    return new CouponServiceAnalyticsInteractor();
  }

  public static CouponServiceAnalyticsInteractor_Factory create() {
    return INSTANCE;
  }

  public static CouponServiceAnalyticsInteractor newCouponServiceAnalyticsInteractor() {
    return new CouponServiceAnalyticsInteractor();
  }
}
