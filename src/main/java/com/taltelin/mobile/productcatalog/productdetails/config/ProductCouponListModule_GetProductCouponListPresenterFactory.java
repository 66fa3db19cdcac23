/*
 * Exposes ProductCouponListModule's presenter method as a Factory and as static helpers. get and
 * provideInstance both end in proxyGetProductCouponListPresenter, which calls the module on every
 * request, so each call yields a new presenter; the component calls the proxy directly.
 */
package com.taltelin.mobile.productcatalog.productdetails.config;

import com.taltelin.mobile.productcatalog.productdetails.contract.ProductCouponListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ProductCouponListModule_GetProductCouponListPresenterFactory implements Factory<ProductCouponListContract.Presenter> {
  private final ProductCouponListModule module;

  public ProductCouponListModule_GetProductCouponListPresenterFactory(
      ProductCouponListModule module) {
    this.module = module;
  }

  @Override
  public ProductCouponListContract.Presenter get() {
    return provideInstance(module);
  }

  public static ProductCouponListContract.Presenter provideInstance(ProductCouponListModule module) {
    return proxyGetProductCouponListPresenter(module);
  }

  public static ProductCouponListModule_GetProductCouponListPresenterFactory create(
      ProductCouponListModule module) {
    return new ProductCouponListModule_GetProductCouponListPresenterFactory(module);
  }

  public static ProductCouponListContract.Presenter proxyGetProductCouponListPresenter(
      ProductCouponListModule instance) {
    // A null from the module, such as for an unrecognised fromScreen, becomes a
    // NullPointerException with this message instead of an injected null.
    return Preconditions.checkNotNull(
        instance.getProductCouponListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
