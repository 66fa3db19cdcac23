/*
 * Fills three fields on an existing ProductCardCouponView: its presenter, a CouponPersistor and a
 * CouponRetriever. injectMembers pulls one value from each provider and assigns the fields in that
 * order. The public static inject methods set a single field from a supplied instance, bypassing
 * the providers. Because the fields are assigned directly, they must stay accessible to this
 * package.
 */
package com.taltelin.mobile.components.product_card_coupon;

import com.taltelin.mobile.digitalcoupons.helper.CouponPersistor;
import com.taltelin.mobile.digitalcoupons.provider.CouponRetriever;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCardCouponView_MembersInjector
    implements MembersInjector<ProductCardCouponView> {
  private final Provider<ProductCardCouponPresenter> productCardCouponPresenterProvider;

  private final Provider<CouponPersistor> couponPersistorProvider;

  private final Provider<CouponRetriever> couponRetrieverProvider;

  public ProductCardCouponView_MembersInjector(
      Provider<ProductCardCouponPresenter> productCardCouponPresenterProvider,
      Provider<CouponPersistor> couponPersistorProvider,
      Provider<CouponRetriever> couponRetrieverProvider) {
    this.productCardCouponPresenterProvider = productCardCouponPresenterProvider;
    this.couponPersistorProvider = couponPersistorProvider;
    this.couponRetrieverProvider = couponRetrieverProvider;
  }

  public static MembersInjector<ProductCardCouponView> create(
      Provider<ProductCardCouponPresenter> productCardCouponPresenterProvider,
      Provider<CouponPersistor> couponPersistorProvider,
      Provider<CouponRetriever> couponRetrieverProvider) {
    return new ProductCardCouponView_MembersInjector(
        productCardCouponPresenterProvider, couponPersistorProvider, couponRetrieverProvider);
  }

  /**
   * Every call asks each provider again, so injecting a second view may or may not share
   * instances, depending on the providers.
   */
  @Override
  public void injectMembers(ProductCardCouponView instance) {
    injectProductCardCouponPresenter(instance, productCardCouponPresenterProvider.get());
    injectCouponPersistor(instance, couponPersistorProvider.get());
    injectCouponRetriever(instance, couponRetrieverProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectProductCardCouponPresenter(
      ProductCardCouponView instance, ProductCardCouponPresenter productCardCouponPresenter) {
    instance.productCardCouponPresenter = productCardCouponPresenter;
  }

  public static void injectCouponPersistor(
      ProductCardCouponView instance, CouponPersistor couponPersistor) {
    instance.couponPersistor = couponPersistor;
  }

  public static void injectCouponRetriever(
      ProductCardCouponView instance, CouponRetriever couponRetriever) {
    instance.couponRetriever = couponRetriever;
  }
}
