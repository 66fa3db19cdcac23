/*
 * Supplies a ProgramFetcher by calling the parameterless CouponModule.provideProgramFetcher on
 * each get. The factory holds only the module and keeps no fetcher between calls.
 */
package com.taltelin.mobile.digitalcoupons.dagger;

import com.taltelin.mobile.digitalcoupons.provider.ProgramFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponModule_ProvideProgramFetcherFactory implements Factory<ProgramFetcher> {
  private final CouponModule module;

  public CouponModule_ProvideProgramFetcherFactory(CouponModule module) {
    this.module = module;
  }

  @Override
  public ProgramFetcher get() {
    return provideInstance(module);
  }

  public static ProgramFetcher provideInstance(CouponModule module) {
    return proxyProvideProgramFetcher(module);
  }

  public static CouponModule_ProvideProgramFetcherFactory create(CouponModule module) {
    return new CouponModule_ProvideProgramFetcherFactory(module);
  }

  public static ProgramFetcher proxyProvideProgramFetcher(CouponModule instance) {
    // A null return from provideProgramFetcher makes checkNotNull throw a NullPointerException
    // with this message, so get never yields null.
    return Preconditions.checkNotNull(instance.provideProgramFetcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
