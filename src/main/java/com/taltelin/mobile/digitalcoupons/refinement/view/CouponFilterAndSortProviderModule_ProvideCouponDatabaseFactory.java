/*
 * Follows the same chain as the Companion variant but calls the static provideCouponDatabase on
 * CouponFilterAndSortProviderModule directly. It therefore needs a context provider and no module
 * instance. get resolves the context on each call and passes it through provideInstance to
 * proxyProvideCouponDatabase, which rejects a null result with a NullPointerException.
 */
package com.taltelin.mobile.digitalcoupons.refinement.view;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponFilterAndSortProviderModule_ProvideCouponDatabaseFactory implements Factory<CouponDatabase> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  public CouponFilterAndSortProviderModule_ProvideCouponDatabaseFactory(
      Provider<TaltelinContext> taltelinContextProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CouponDatabase get() {
    return provideInstance(taltelinContextProvider);
  }

  /**
   * Because this method is static, a component can build the database straight from a provider
   * without allocating this factory.
   */
  public static CouponDatabase provideInstance(Provider<TaltelinContext> taltelinContextProvider) {
    return proxyProvideCouponDatabase(taltelinContextProvider.get());
  }

  public static CouponFilterAndSortProviderModule_ProvideCouponDatabaseFactory create(
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CouponFilterAndSortProviderModule_ProvideCouponDatabaseFactory(taltelinContextProvider);
  }

  public static CouponDatabase proxyProvideCouponDatabase(TaltelinContext taltelinContext) {
    return Preconditions.checkNotNull(CouponFilterAndSortProviderModule.provideCouponDatabase(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
