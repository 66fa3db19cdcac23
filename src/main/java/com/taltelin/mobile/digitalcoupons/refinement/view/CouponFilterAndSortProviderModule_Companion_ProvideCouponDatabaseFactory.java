/*
 * Supplies a CouponDatabase by calling provideCouponDatabase on a Companion module instance,
 * passing a context taken from a provider. get calls provideInstance, which resolves the context
 * and passes it, together with the module, to proxyProvideCouponDatabase. That last step throws if
 * the module returns null. The static methods let a caller get the database without creating a
 * factory. create and the constructor keep the module and provider for repeated get calls, and
 * each call queries the provider and the module again.
 */
package com.taltelin.mobile.digitalcoupons.refinement.view;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.room.CouponDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponFilterAndSortProviderModule_Companion_ProvideCouponDatabaseFactory implements Factory<CouponDatabase> {
  private final CouponFilterAndSortProviderModule.Companion module;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public CouponFilterAndSortProviderModule_Companion_ProvideCouponDatabaseFactory(
      CouponFilterAndSortProviderModule.Companion module,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.module = module;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public CouponDatabase get() {
    return provideInstance(module, taltelinContextProvider);
  }

  public static CouponDatabase provideInstance(CouponFilterAndSortProviderModule.Companion module,
      Provider<TaltelinContext> taltelinContextProvider) {
    // The context is resolved on every call, so a provider without scoping can hand a different
    // context to each database request.
    return proxyProvideCouponDatabase(module, taltelinContextProvider.get());
  }

  public static CouponFilterAndSortProviderModule_Companion_ProvideCouponDatabaseFactory create(
      CouponFilterAndSortProviderModule.Companion module,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new CouponFilterAndSortProviderModule_Companion_ProvideCouponDatabaseFactory(module, taltelinContextProvider);
  }

  public static CouponDatabase proxyProvideCouponDatabase(
      CouponFilterAndSortProviderModule.Companion instance, TaltelinContext taltelinContext) {
    // checkNotNull throws NullPointerException with this message when the module method returns
    // null, so no caller ever receives a null database.
    return Preconditions.checkNotNull(instance.provideCouponDatabase(taltelinContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
