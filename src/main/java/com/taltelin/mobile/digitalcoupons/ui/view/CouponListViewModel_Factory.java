/*
 * Builds CouponListViewModel instances for Dagger's Factory contract from providers of a
 * CouponRepo, a TaltelinContext and a Gson. get() resolves all three providers on each call, so
 * every call constructs a new view model. newCouponListViewModel builds one from values the caller
 * already holds.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import com.google.gson.Gson;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.repo.CouponRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListViewModel_Factory implements Factory<CouponListViewModel> {
  private final Provider<CouponRepo> couponRepoProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<Gson> gsonProvider;

  public CouponListViewModel_Factory(
      Provider<CouponRepo> couponRepoProvider,
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<Gson> gsonProvider) {
    this.couponRepoProvider = couponRepoProvider;
    this.taltelinContextProvider = taltelinContextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CouponListViewModel get() {
    return provideInstance(couponRepoProvider, taltelinContextProvider, gsonProvider);
  }

  public static CouponListViewModel provideInstance(Provider<CouponRepo> couponRepoProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Gson> gsonProvider) {
    // Providers are read in constructor-argument order: repo, context, then Gson.
    return new CouponListViewModel(couponRepoProvider.get(), taltelinContextProvider.get(), gsonProvider.get());
  }

  public static CouponListViewModel_Factory create(Provider<CouponRepo> couponRepoProvider,
      Provider<TaltelinContext> taltelinContextProvider, Provider<Gson> gsonProvider) {
    return new CouponListViewModel_Factory(couponRepoProvider, taltelinContextProvider, gsonProvider);
  }

  /**
   * Builds the view model from ready dependencies without touching the providers.
   */
  public static CouponListViewModel newCouponListViewModel(CouponRepo couponRepo,
      TaltelinContext taltelinContext, Gson gson) {
    return new CouponListViewModel(couponRepo, taltelinContext, gson);
  }
}
