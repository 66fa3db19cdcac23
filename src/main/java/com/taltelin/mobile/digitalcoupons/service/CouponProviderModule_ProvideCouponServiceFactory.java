/*
 * Supplies CouponService instances by taking a Retrofit and passing it to
 * CouponProviderModule.provideCouponService, which creates the service through retrofit.create.
 * get and provideInstance resolve the Retrofit provider themselves, while
 * proxyProvideCouponService takes an already resolved Retrofit, as DaggerCouponProviderComponent
 * uses it, and rejects a null result.
 */
package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CouponProviderModule_ProvideCouponServiceFactory implements Factory<CouponService> {
  private final CouponProviderModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CouponProviderModule_ProvideCouponServiceFactory(
      CouponProviderModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CouponService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CouponService provideInstance(
      CouponProviderModule module, Provider<Retrofit> retrofitProvider) {
    // A Retrofit is fetched from the provider on every call, so no CouponService is kept here
    // between calls.
    return proxyProvideCouponService(module, retrofitProvider.get());
  }

  public static CouponProviderModule_ProvideCouponServiceFactory create(
      CouponProviderModule module, Provider<Retrofit> retrofitProvider) {
    return new CouponProviderModule_ProvideCouponServiceFactory(module, retrofitProvider);
  }

  public static CouponService proxyProvideCouponService(CouponProviderModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCouponService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
