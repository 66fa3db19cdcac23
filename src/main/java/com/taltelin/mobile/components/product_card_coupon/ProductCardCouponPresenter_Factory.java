/*
 * Dagger factory that builds ProductCardCouponPresenter from a CouponRetrieverService and a
 * TaltelinContext. get delegates to provideInstance, which asks each provider for a value on every
 * call, so whether presenters share dependencies depends on how those providers are scoped. create
 * wraps the providers in a factory. newProductCardCouponPresenter builds a presenter from
 * instances the caller already holds.
 */
package com.taltelin.mobile.components.product_card_coupon;

import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.digitalcoupons.service.CouponRetrieverService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCardCouponPresenter_Factory implements Factory<ProductCardCouponPresenter> {
  private final Provider<CouponRetrieverService> serviceProvider;

  private final Provider<TaltelinContext> taltelinContextProvider;

  public ProductCardCouponPresenter_Factory(Provider<CouponRetrieverService> serviceProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    this.serviceProvider = serviceProvider;
    this.taltelinContextProvider = taltelinContextProvider;
  }

  @Override
  public ProductCardCouponPresenter get() {
    return provideInstance(serviceProvider, taltelinContextProvider);
  }

  public static ProductCardCouponPresenter provideInstance(
      Provider<CouponRetrieverService> serviceProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    // The service is fetched before the context, matching the constructor's parameter order.
    return new ProductCardCouponPresenter(serviceProvider.get(), taltelinContextProvider.get());
  }

  public static ProductCardCouponPresenter_Factory create(
      Provider<CouponRetrieverService> serviceProvider,
      Provider<TaltelinContext> taltelinContextProvider) {
    return new ProductCardCouponPresenter_Factory(serviceProvider, taltelinContextProvider);
  }

  public static ProductCardCouponPresenter newProductCardCouponPresenter(
      CouponRetrieverService service, TaltelinContext taltelinContext) {
    return new ProductCardCouponPresenter(service, taltelinContext);
  }
}
