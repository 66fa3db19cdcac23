package com.taltelin.mobile.digitalcoupons.repo;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates CouponRepo instances from a CouponDatabase provider and a TaltelinContext provider.
 */
public final class CouponRepo_Factory implements Factory<CouponRepo> {
  private final Provider<CouponDatabase> couponDatabaseProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public CouponRepo_Factory(Provider<CouponDatabase> couponDatabaseProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.couponDatabaseProvider = couponDatabaseProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CouponRepo get() {
    return new CouponRepo(couponDatabaseProvider.get(), taltelinContextProvider.get());
  }

  public static CouponRepo_Factory create(Provider<CouponDatabase> couponDatabaseProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CouponRepo_Factory(couponDatabaseProvider, taltelinContextProvider);
  }

  public static CouponRepo newInstance(CouponDatabase couponDatabase,
      TaltelinContext taltelinContext) {
    return new CouponRepo(couponDatabase, taltelinContext);
  }
}
