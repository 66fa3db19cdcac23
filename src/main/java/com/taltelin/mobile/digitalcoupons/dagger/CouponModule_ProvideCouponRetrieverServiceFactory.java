/*
 * Builds a CouponRetrieverService from a Retrofit instance through
 * CouponModule.provideCouponRetrieverService. The Retrofit provider is stored at construction and
 * is only asked for a value inside provideInstance, once per get call. Each request for the
 * service therefore reaches the module again.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.digitalcoupons.service.CouponRetrieverService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponModule_ProvideCouponRetrieverServiceFactory implements Factory<CouponRetrieverService> {
  private final CouponModule module;

  // Read lazily; its get is not called until a service is requested.
  private final Provider<Retrofit> retrofitProvider;

  public CouponModule_ProvideCouponRetrieverServiceFactory(CouponModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CouponRetrieverService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CouponRetrieverService provideInstance(CouponModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideCouponRetrieverService(module, retrofitProvider.get());
  }

  public static CouponModule_ProvideCouponRetrieverServiceFactory create(CouponModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CouponModule_ProvideCouponRetrieverServiceFactory(module, retrofitProvider);
  }

  public static CouponRetrieverService proxyProvideCouponRetrieverService(CouponModule instance,
      Retrofit retrofit) {
    // A null service from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideCouponRetrieverService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
