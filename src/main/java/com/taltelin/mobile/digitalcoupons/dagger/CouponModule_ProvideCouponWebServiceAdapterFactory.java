/*
 * Produces a CouponWebServiceAdapter by taking a CouponService from its provider and passing it to
 * CouponModule.provideCouponWebServiceAdapter. Construction and create only store the module and
 * the provider. Each get runs through provideInstance to proxyProvideCouponWebServiceAdapter and
 * resolves the CouponService at that moment. No adapter is kept between calls.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.digitalcoupons.service.ws.CouponService;
import com.taltelin.mobile.digitalcoupons.service.ws.CouponWebServiceAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponModule_ProvideCouponWebServiceAdapterFactory implements Factory<CouponWebServiceAdapter> {
  private final CouponModule module;

  private final Provider<CouponService> couponServiceProvider;

  public CouponModule_ProvideCouponWebServiceAdapterFactory(CouponModule module,
      Provider<CouponService> couponServiceProvider) {
    this.module = module;
    this.couponServiceProvider = couponServiceProvider;
  }

  @Override
  public CouponWebServiceAdapter get() {
    return provideInstance(module, couponServiceProvider);
  }

  public static CouponWebServiceAdapter provideInstance(CouponModule module,
      Provider<CouponService> couponServiceProvider) {
    // The CouponService is fetched here on every call, so the adapter wraps whatever the provider
    // returns at that time.
    return proxyProvideCouponWebServiceAdapter(module, couponServiceProvider.get());
  }

  public static CouponModule_ProvideCouponWebServiceAdapterFactory create(CouponModule module,
      Provider<CouponService> couponServiceProvider) {
    return new CouponModule_ProvideCouponWebServiceAdapterFactory(module, couponServiceProvider);
  }

  public static CouponWebServiceAdapter proxyProvideCouponWebServiceAdapter(CouponModule instance,
      CouponService couponService) {
    // Rejects a null adapter by throwing a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCouponWebServiceAdapter(couponService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
