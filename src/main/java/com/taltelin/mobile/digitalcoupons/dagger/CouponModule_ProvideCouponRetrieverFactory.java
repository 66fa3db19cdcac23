/*
 * Supplies a CouponRetriever by calling CouponModule.provideCouponRetriever, which takes no
 * arguments, each time get runs. No instance is cached here, and a null from the module is turned
 * into a NullPointerException.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.digitalcoupons.provider.CouponRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponModule_ProvideCouponRetrieverFactory implements Factory<CouponRetriever> {
  private final CouponModule module;

  public CouponModule_ProvideCouponRetrieverFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public CouponRetriever get() {
    return provideInstance(module);
  }

  public static CouponRetriever provideInstance(CouponModule module) {
    return proxyProvideCouponRetriever(module);
  }

  public static CouponModule_ProvideCouponRetrieverFactory create(CouponModule module) {
    return new CouponModule_ProvideCouponRetrieverFactory(module);
  }

  public static CouponRetriever proxyProvideCouponRetriever(CouponModule instance) {
    // checkNotNull throws a NullPointerException with the given message instead of passing a null
    // CouponRetriever on.
    return Preconditions.checkNotNull(instance.provideCouponRetriever(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
