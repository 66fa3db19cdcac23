/*
 * Supplies `PendingCouponDao` to Dagger. `get` and `provideInstance` take a `Context` from the
 * provider on each call and pass it to `PendingCouponModule.providePendingCouponDao`. The factory
 * keeps nothing between calls, so each `get` invokes the module method again. The proxy method
 * turns a null result into an exception carrying the stated message.
 */
package com.taltelin.mobile.couponsreformation.di;

import android.content.Context;

import com.taltelin.mobile.couponsreformation.database.PendingCouponDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendingCouponModule_ProvidePendingCouponDaoFactory implements Factory<PendingCouponDao> {
  private final Provider<Context> contextProvider;

  public PendingCouponModule_ProvidePendingCouponDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingCouponDao get() {
    return provideInstance(contextProvider);
  }

  /**
   * Usable without a factory instance; it resolves the `Context` at the moment of the call, not
   * when the factory was built.
   */
  public static PendingCouponDao provideInstance(Provider<Context> contextProvider) {
    return proxyProvidePendingCouponDao(contextProvider.get());
  }

  public static PendingCouponModule_ProvidePendingCouponDaoFactory create(
      Provider<Context> contextProvider) {
    return new PendingCouponModule_ProvidePendingCouponDaoFactory(contextProvider);
  }

  public static PendingCouponDao proxyProvidePendingCouponDao(Context context) {
    // `checkNotNull` throws a `NullPointerException` if the module returns null, so callers never
    // receive a null DAO.
    return Preconditions.checkNotNull(PendingCouponModule.providePendingCouponDao(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
