/*
 * Builds CouponDetailPresenter instances for Dagger's Factory contract from three providers. get()
 * resolves each provider on every call and passes the values to the presenter's constructor, so
 * each call yields a new presenter. create wraps the providers in a factory, while
 * newCouponDetailPresenter builds straight from values the caller already holds.
 */
package com.taltelin.mobile.digitalcoupons.ui.view;

import com.taltelin.mobile.cart.repository.CartHelper;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.productcatalog.addproduct.usecase.ProductManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponDetailPresenter_Factory implements Factory<CouponDetailPresenter> {
  private final Provider<TaltelinContext> taltelinContextProvider;

  private final Provider<CartHelper> cartHelperProvider;

  private final Provider<ProductManager> productManagerProvider;

  public CouponDetailPresenter_Factory(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductManager> productManagerProvider) {
    this.taltelinContextProvider = taltelinContextProvider;
    this.cartHelperProvider = cartHelperProvider;
    this.productManagerProvider = productManagerProvider;
  }

  @Override
  public CouponDetailPresenter get() {
    // Delegates to the static builder, so get() and provideInstance construct the presenter the
    // same way.
    return provideInstance(taltelinContextProvider, cartHelperProvider, productManagerProvider);
  }

  public static CouponDetailPresenter provideInstance(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductManager> productManagerProvider) {
    // Providers are resolved in constructor-argument order: context, cart helper, then product
    // manager.
    return new CouponDetailPresenter(taltelinContextProvider.get(), cartHelperProvider.get(), productManagerProvider.get());
  }

  public static CouponDetailPresenter_Factory create(
      Provider<TaltelinContext> taltelinContextProvider,
      Provider<CartHelper> cartHelperProvider,
      Provider<ProductManager> productManagerProvider) {
    return new CouponDetailPresenter_Factory(taltelinContextProvider, cartHelperProvider, productManagerProvider);
  }

  /**
   * Skips the providers entirely and builds the presenter from ready dependencies.
   */
  public static CouponDetailPresenter newCouponDetailPresenter(TaltelinContext taltelinContext,
      CartHelper cartHelper, ProductManager productManager) {
    return new CouponDetailPresenter(taltelinContext, cartHelper, productManager);
  }
}
