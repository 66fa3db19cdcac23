package com.taltelin.mobile.digitalcoupons.service;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that supplies a CouponDatabase from the module, pulling the TaltelinContext from its
 * provider on every get.
 */
public final class CouponProviderModule_ProvideCouponDatabaseFactory implements Factory<CouponDatabase> {
  private final CouponProviderModule module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public CouponProviderModule_ProvideCouponDatabaseFactory(
      CouponProviderModule module, Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CouponDatabase get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static CouponDatabase provideInstance(
      CouponProviderModule module, Provider<TaltelinContext> taltelinContextProvider) {
    // The context provider is resolved on each call, so a fresh TaltelinContext lookup happens every
    // time a database is requested.
    return proxyProvideCouponDatabase(module, taltelinContextProvider.get());
  }

  public static CouponProviderModule_ProvideCouponDatabaseFactory create(
      CouponProviderModule module, Provider<TaltelinContext> taltelinContextProvider) {
    return new CouponProviderModule_ProvideCouponDatabaseFactory(module, taltelinContextProvider);
  }

  public static CouponDatabase proxyProvideCouponDatabase(
      CouponProviderModule instance, TaltelinContext taltelinContext) {
    // A null result from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideCouponDatabase(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
