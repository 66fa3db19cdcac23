package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponRefreshIntentService_MembersInjector
    implements MembersInjector<CouponRefreshIntentService> {
  private final Provider<CouponService> couponServiceProvider;

  private final Provider<CouponPersistor> couponPersistorProvider;

  public CouponRefreshIntentService_MembersInjector(Provider<CouponService> couponServiceProvider,
      Provider<CouponPersistor> couponPersistorProvider) {
    this.couponServiceProvider = couponServiceProvider;
    this.couponPersistorProvider = couponPersistorProvider;
  }

  public static MembersInjector<CouponRefreshIntentService> create(
      Provider<CouponService> couponServiceProvider,
      Provider<CouponPersistor> couponPersistorProvider) {
    return new CouponRefreshIntentService_MembersInjector(couponServiceProvider, couponPersistorProvider);
  }

  @Override
  public void injectMembers(CouponRefreshIntentService instance) {
    injectCouponService(instance, couponServiceProvider.get());
    injectCouponPersistor(instance, couponPersistorProvider.get());
  }

  public static void injectCouponService(CouponRefreshIntentService instance,
      CouponService couponService) {
    instance.couponService = couponService;
  }

  public static void injectCouponPersistor(CouponRefreshIntentService instance,
      CouponPersistor couponPersistor) {
    instance.couponPersistor = couponPersistor;
  }
}
